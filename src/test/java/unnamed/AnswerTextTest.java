/*
 * Runs AnswerText in the emulator and checks that each code gives the expected text, draws only
 * inside its area and is not nearly blank, and that pixels of two chosen glyphs keep a concave
 * outline and a hole. Each test first fills an image with the background colour, so any foreground
 * pixel comes from drawText. The emulator is started once before the tests, since lcdui images
 * need its device.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class AnswerTextTest
{
	private static final int BG = 0xB00201;
	private static final int FG = 0xFFFEFF;
	/** An area of 64 pixels inside a margin of 1 draws the em grid one to one. */
	private static final int AREA = 66;
	
	private static final String[] KANA = ( "A I U E O KA KI KU KE KO SA SHI SU SE SO TA CHI TSU TE TO "
		+ "NA NI NU NE NO HA HI FU HE HO MA MI MU ME MO YA YU YO RA RI RU RE RO WA WO N "
		+ "GA GI GU GE GO ZA JI ZU ZE ZO DA JI ZU DE DO BA BI BU BE BO PA PI PU PE PO" ).split( " " );
	
	
	@BeforeClass
	public static void startEmulator() throws InterruptedException
	{
		Emulator.midlet();
	}
	
	
	private static Image draw( AnswerText answer )
	{
		// The image is 10 pixels wider and taller than the area, so a glyph spilling past the area
		// lands on pixels the check below can catch.
		Image image = Image.createImage( AREA + 10, AREA + 10 );
		Graphics g = image.getGraphics();
		g.setColor( BG );
		g.fillRect( 0, 0, image.getWidth(), image.getHeight() );
		answer.drawText( g, 0, 0, BG, FG );
		
		return image;
	}
	
	
	@Test
	public void everyCodeAnswersItsTextAndDrawsItsGlyphInsideTheArea()
	{
		assertEquals( 71, KANA.length );
		
		AnswerText answer = new AnswerText( 1, AREA, 1 );
		assertEquals( AREA, answer.textWidth );
		assertEquals( AREA, answer.textHeight );
		
		// Codes 1 to 71 are hiragana, 101 to 171 katakana and 201 to 209 numerals.
		for( int i = 0; i < 151; i++ )
		{
			// Maps the 151 indices onto the three code ranges: i = 71 gives 71 + 30 = 101, and i =
			// 142 gives 142 + 59 = 201.
			int code = (i < 71)? i + 1 : (i < 142)? i + 30 : i + 59;
			answer.reset( code );
			// Both kana sets share the KANA table through code % 100 - 1: code 143 gives index 42,
			// "RO".
			String expected = (code > 200)? String.valueOf( code - 200 ) : KANA[code % 100 - 1];
			assertEquals( "code " + code, expected, answer.text() );
			
			Image image = draw( answer );
			int inside = 0;
			for( int y = 0; y < image.getHeight(); y++ )
				for( int x = 0; x < image.getWidth(); x++ )
					if( Emulator.pixel( image, x, y ) == FG )
					{
						assertTrue( "code " + code + " outside at " + x + "," + y, x < AREA && y < AREA );
						inside++;
					}
			// Over 200 foreground pixels out of a 64 by 64 em rules out an empty or degenerate
			// triangulation.
			assertTrue( "code " + code + " is nearly blank", inside > 200 );
		}
	}
	
	
	@Test
	public void concaveOutlinesAndHolesKeepTheirShape()
	{
		// Hiragana KU opens to the right: its inside stays empty around its stroke.
		Image image = draw( new AnswerText( 8, AREA, 1 ) );
		assertEquals( FG, Emulator.pixel( image, 12, 34 ) );
		assertEquals( BG, Emulator.pixel( image, 36, 34 ) );
		assertEquals( BG, Emulator.pixel( image, 44, 20 ) );
		assertEquals( BG, Emulator.pixel( image, 44, 48 ) );
		
		// Katakana RO is a square ring: strokes 8 wide around a hole from 15 to 51.
		image = draw( new AnswerText( 143, AREA, 1 ) );
		for( int i = 20; i < 46; i++ )
		{
			assertEquals( "left stroke at " + i, FG, Emulator.pixel( image, 10, i ) );
			assertEquals( "top stroke at " + i, FG, Emulator.pixel( image, i, 14 ) );
			assertEquals( "hole at " + i, BG, Emulator.pixel( image, 32, i ) );
			assertEquals( "hole at " + i, BG, Emulator.pixel( image, i, 32 ) );
		}
	}

}
