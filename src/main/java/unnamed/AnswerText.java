package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Answer of a question code: the text the player types for it and the glyph
 * of the code, drawn from its polygon outlines so that no Japanese font is
 * needed.
 */
public final class AnswerText
{
	/** Side of the em square the outlines are given in. */
	private static final int EM = 64;
	
	/** Width of the drawn glyph, margins included. */
	public int textWidth;
	/** Height of the drawn glyph, margins included. */
	public int textHeight;
	
	private int margin;
	private String text;
	
	/** Triangles of the glyph, six em coordinates each: those of the outline, then of the holes. */
	private Vector triangles;
	/** Index of the first triangle of the holes. */
	private int holeStart;
	
	
	public AnswerText( int code, int areaHeight, int margin )
	{
		this.margin = margin;
		
		// Every glyph is a full-width one, so its em is a square.
		textHeight = areaHeight;
		textWidth = areaHeight;
		
		reset( code );
	}
	
	
	/**
	 * Loads the text and the outlines of the given code.
	 */
	public final void reset( int code )
	{
		DataInputStream in = new DataInputStream( getClass().getResourceAsStream( "/glyphs.bin" ) );
		int[][] contoursX;
		int[][] contoursY;
		boolean[] holes;
		
		try
		{
			// Entries follow one another, so each is read until the code's own.
			int found;
			do
			{
				found = in.readUnsignedByte();
				text = in.readUTF();
				
				int count = in.readUnsignedByte();
				contoursX = new int[count][];
				contoursY = new int[count][];
				holes = new boolean[count];
				
				for( int c = 0; c < count; c++ )
				{
					holes[c] = in.readBoolean();
					
					int points = in.readUnsignedByte();
					contoursX[c] = new int[points];
					contoursY[c] = new int[points];
					
					for( int i = 0; i < points; i++ )
					{
						contoursX[c][i] = in.readUnsignedByte();
						contoursY[c][i] = in.readUnsignedByte();
					}
				}
			}
			while( found != code );
			
			in.close();
		}
		catch( IOException e )
		{
			// An unknown code runs past the end of the data.
			throw new IllegalArgumentException( "No glyph for code " + code );
		}
		
		// The outlines are cut into triangles once here, as the glyph is drawn on every repaint.
		triangles = new Vector();
		for( int c = 0; c < holes.length; c++ )
			if( !holes[c] ) triangulate( contoursX[c], contoursY[c] );
		holeStart = triangles.size();
		for( int c = 0; c < holes.length; c++ )
			if( holes[c] ) triangulate( contoursX[c], contoursY[c] );
	}
	
	
	public final String text()
	{
		return text;
	}
	
	
	/**
	 * Draws the glyph with its top-left corner at the given point.
	 */
	public final void drawText( Graphics g, int x, int y, int bgColor, int fgColor )
	{
		g.setColor( fgColor );
		
		for( int i = 0; i < triangles.size(); i++ )
		{
			// The outline is filled first and the holes are then cut out of it.
			if( i == holeStart ) g.setColor( bgColor );
			
			int[] t = (int[]) triangles.elementAt( i );
			g.fillTriangle( x + scale(t[0]), y + scale(t[1]), x + scale(t[2]), y + scale(t[3]),
				x + scale(t[4]), y + scale(t[5]) );
		}
	}
	
	
	/**
	 * Adds the triangles of a polygon, cut off at its leftmost vertex, which
	 * is always convex.
	 */
	private void triangulate( int[] polysX, int[] polysY )
	{
		while( polysX.length >= 3 )
		{
			int n = polysX.length;
			int left = Polygons.indexOfMin( polysX );
			int prev = (left + n - 1) % n;
			int next = (left + 1) % n;
			
			// Of the vertices inside the triangle, the one farthest from the line through the
			// neighbours is joined to the leftmost vertex by a diagonal that crosses no edge.
			int split = -1;
			int farthest = -1;
			for( int i = 0; i < n; i++ )
			{
				if( i == left || i == prev || i == next ) continue;
				
				if( Polygons.contains( polysX[i], polysY[i], polysX[prev], polysY[prev],
					polysX[left], polysY[left], polysX[next], polysY[next] ) )
				{
					int distance = Math.abs( (polysX[next]-polysX[prev])*(polysY[i]-polysY[prev])
						- (polysY[next]-polysY[prev])*(polysX[i]-polysX[prev]) );
					if( distance > farthest )
					{
						farthest = distance;
						split = i;
					}
				}
			}
			
			if( split < 0 )
			{
				triangles.addElement( new int[] { polysX[prev], polysY[prev], polysX[left], polysY[left],
					polysX[next], polysY[next] } );
				
				int[][] rest = Polygons.removeVertex( polysX, polysY, left );
				polysX = rest[0];
				polysY = rest[1];
			}
			else
			{
				int[][][] rings = Polygons.splitRing( polysX, polysY, left, split );
				triangulate( rings[0][0], rings[0][1] );
				polysX = rings[1][0];
				polysY = rings[1][1];
			}
		}
	}
	
	
	/**
	 * Converts an em coordinate to pixels from the corner of the glyph.
	 */
	private int scale( int coordinate )
	{
		return margin + coordinate*(textHeight - 2*margin)/EM;
	}

}
