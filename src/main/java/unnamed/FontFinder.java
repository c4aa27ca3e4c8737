package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Finds a font large enough to be clearly readable and small enough to fit a
 * text region.
 */
public final class FontFinder
{
	/** No instances. */
	private FontFinder() {}
	
	
	/**
	 * Finds font settings that fit the given text into the given region with a
	 * size occupying as much of the region as possible, while still maintaining
	 * readability.
	 * 
	 * @param text Text to fit into the given bounds.
	 * @param sizes Font sizes in order of preference. If `null`, a default
	 * font size range is used.
	 * @param styles Font styles in order of preference. If `null`, a default
	 * font style range is used.
	 * @param verticalCoverage Percentage of the font height that has to fit
	 * into the height of the region.
	 * @param width Width of the region at disposition.
	 * @param height Height of the region at disposition.
	 * @return The found font, or the last one tried if none fits.
	 */
	public static Font findFont( String text, int[] sizes, int[] styles, int verticalCoverage, int width, int height )
	{
		Font font = null;
		
		// The default sizes try from large to small, and the default styles try bold before plain.
		if( sizes == null ) sizes = new int[] { Font.SIZE_LARGE, Font.SIZE_MEDIUM, Font.SIZE_SMALL };
		if( styles == null ) styles = new int[] { Font.STYLE_BOLD, Font.STYLE_PLAIN };
		
		goodFontFound:
		{
			// Styles form the outer loop, so every size in one style is tried before the next
			// style. A small bold font wins over a large plain one.
			for( int s = 0; s < styles.length; s++ )
			{
				for( int z = 0; z < sizes.length; z++ )
				{
					font = Font.getFont( Font.FACE_PROPORTIONAL, styles[s], sizes[z] );
					
					// Both checks are strict. verticalCoverage is a percentage of the font
					// height. With 350 and a 14 px font, 49 must be below the region height.
					if( font.stringWidth(text) < width && font.getHeight()*verticalCoverage/100 < height )
						break goodFontFound;
				}
			}
		}

		// This is the last font tried if none fits. It is null if either array is empty.
		return font;
	}

}
