package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Rectangular area centered on the screen, painted as a rounded, filled
 * rectangle on given {@link javax.microedition.lcdui.Graphics}.
 * Instances also hold the fill color used for painting.
 */
public final class RoundedFrame
{
	private int width, height;
	private int x, y;
	/** Width of the area inside margins. */
	public int innerWidth;
	/** Height of the area inside margins. */
	public int innerHeight;
	
	/** A color of this frame area in 24-bit RGB. */
	public int color;
	
	private int screenWidth, screenHeight;
	
	
	/**
	 * Creates a new {@code RoundedFrame}.
	 * 
	 * @param scr_width Width of the screen area to center the frame in.
	 * @param scr_height Height of the screen area to center the frame in.
	 * @param w Width of the frame, or negative to compute it from the screen.
	 * @param h Height of the frame, or negative to compute it from the screen.
	 * @param color Fill color of the frame.
	 */
	private RoundedFrame( int scr_width, int scr_height, int w, int h, int color )
	{
		screenWidth = scr_width;
		screenHeight = scr_height;
		
		this.color = color;
		
		// Compute an optimal size of the frame; wider screens get a smaller share
		int optimalHorizontalDisposition = 11500 - screenWidth*125/8; 
		// Wider screens get a smaller share. With 176 px the factor is 11500 - 2750 = 8750, so the
		// width is 8750*176/20000*2 = 154. With 240 px it is 7750, giving 186. Doubling after the
		// division keeps the size even. The height uses the same width-derived factor.
		width = (w < 0)? optimalHorizontalDisposition*screenWidth/20000*2 : w;
		height = (h < 0)? optimalHorizontalDisposition*screenHeight/20000*2 : h;
		
		setSize( width, height );
	}
	
	
	/**
	 * Creates a new {@code RoundedFrame}.
	 */
	public RoundedFrame( int scrWidth, int scrHeight, int color )
	{
		this( scrWidth, scrHeight, -1, -1, color );
	}


	/**
	 * Paints this frame to the given graphics context.
	 */
	public final void draw( Graphics g )
	{
		final int MARGIN = 8;
		
		g.setStrokeStyle( Graphics.SOLID );
	
		g.setColor( color );
		
		g.drawRoundRect( x, y, width, height, MARGIN, MARGIN );
		// The fill is inset 3 px on the top and left and 2 px on the bottom and right, so it sits
		// inside the outline. The arc size equals the content margin.
		g.fillRoundRect( x+3, y+3, width-5, height-5, MARGIN, MARGIN );
	}

	
	/**
	 * Returns x-coordinate of the top-left corner in this frame space where
	 * this frame's content may be placed.
	 */
	public final int getContentLeft()
	{
		final int MARGIN = 8;
		
		return x + MARGIN;
	}
	
	
	/**
	 * Returns y-coordinate of the top-left corner in this frame space where
	 * this frame's content may be placed.
	 */
	public final int getContentTop()
	{
		final int MARGIN = 8;
		
		return y + MARGIN;
	}
	
	
	/**
	 * Returns y-coordinate of the past-bottom-right corner in this frame space
	 * where this frame's content should be placed.
	 */
	public final int getContentBottom()
	{
		final int MARGIN = 8;
		
		return y + height - MARGIN;
	}
	

	private void setSize( int w, int h )
	{
		width = w;
		height = h;
		
		// This is negative when the frame is larger than the screen area.
		x = (screenWidth - width) / 2;
		y = (screenHeight - height) / 2;
		
		// The 16 must stay twice the MARGIN used by getContentLeft and getContentTop, or content
		// will not line up with innerWidth.
		innerWidth = width - 16; // margin of 8 on each side
		innerHeight = height - 16;
	}
	
	
}
