package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Menu with an optional title and limited, optional items centered inside a
 * given bounding rectangular frame.
 * <p>
 * Drawing the menu also draws its {@link RoundedFrame}.
 */
public final class OptionMenu
{
	private Font optionFont;
	private Font titleFont;
	private RoundedFrame frame;
	
	/** Index of the selected item. <code>-1</code> if no item is selected. */
	public int selectedIndex;
	private String[] options;
	private String title;
	
	private int optionsHeight;
	private int unselectedColor;
	private int selectedColor;
	private int titleColor;
	
	
	/**
	 * Creates a new {@code OptionMenu} with a frame and some options.
	 * <p>
	 * {@code OptionMenu} should not exist without the frame.
	 * 
	 * @param frame Frame to position this menu in.
	 * @param title Title to display above the option items.
	 * @param options Items of this option menu.
	 * @param titleColor Color of the title.
	 * @param unselectedColor Color of the items that are not selected.
	 * @param selectedColor Color of the selected item.
	 */
	public OptionMenu( RoundedFrame frame, String title, String[] options,
		int titleColor, int unselectedColor, int selectedColor )
	{
		this.frame = frame;
		
		this.unselectedColor = unselectedColor;
		this.selectedColor = selectedColor;
		this.titleColor = titleColor;
		
		setItems( title, options );
	}

	
	/**
	 * Draws the frame and this menu inside it in the given graphics context.
	 */
	public final void draw( Graphics g )
	{
		frame.draw(g);
		
			// Discover whether this menu is effectively empty
		if( options == null && title == null ) return;
		
			// Content area of the frame
		int width = frame.innerWidth;
		int height = frame.innerHeight;
		int x = frame.getContentLeft();
		int y = frame.getContentTop();

			// Draw the title
		int titleReserve = 0;
		if( title != null )
		{
			g.setFont(titleFont);
			g.setColor(titleColor);
			
			titleReserve = titleFont.getHeight();
			
			g.drawString( title, x + (width - titleFont.stringWidth(title))/2, y, Graphics.LEFT | Graphics.TOP );
			
			height -= titleReserve;
			y += titleReserve;
		}
			// If there are no options, stop drawing
		if( options == null ) return;
		
		
			// Draw items
		g.setFont(optionFont);
			
			// Go through all options
		int fontHeight = optionFont.getHeight();
		// This centers the option block in the height left under the title. optionsHeight comes
		// from setItems using the same per-item coverage.
		y += (height - optionsHeight)/2;
		String optionString;
		for( int i = 0; i < options.length; i++ )
		{
			optionString = options[i];
			
			if( options[i] == null )
			{
				// A null item is a spacer half a line high, matching the 50% coverage counted in
				// setItems.
				y += (fontHeight * 50)/100;
				
				continue;
			}
				
			if( i == selectedIndex )
			{
					// Highlight text
				g.setColor(selectedColor);
				// Only the selected item gets the markers. Fonts are sized on ">> WWWWWWWW <<", so
				// a marked item fits when it is no wider than eight W characters.
				optionString = ">> " + optionString + " <<";
			}
			else g.setColor(unselectedColor);
			
				// Finally, draw text
			g.drawString( optionString, x + (width - optionFont.stringWidth(optionString))/2, y, Graphics.LEFT | Graphics.TOP );
			
			y += fontHeight;
		}
	}
	
	
	/**
	 * Sets items of this option menu.
	 * <p>
	 * If the <code>options</code> and <code>title</code> arguments are both
	 * <code>null</code>, this method doesn't do anything.
	 * 
	 * @param title Title to display over these items. Empty if no title is to
	 * be displayed.
	 * @param options Items of this {@code OptionMenu}. Define more than one
	 * item for proper functionality. Use <code>null</code> items to create some
	 * empty space between items.
	 */
	public final void setItems( String title, String[] options )
	{
		if( options == null && title == null ) return;
		
		// A null or empty title is stored as null, which means no title is drawn.
		this.title = (title == null || title.length() == 0)? null : title;
		this.options = options;
		
		selectedIndex = 0;
		
		int width = frame.innerWidth;
		int height = frame.innerHeight;
		
			// Find fonts
		
		if( this.title != null )
		{
			titleFont = FontFinder.findFont( this.title, null, null, 100, width, height );
			// Two title heights are reserved here, although draw consumes only one. The extra
			// height is slack between the title and the options.
			height -= titleFont.getHeight() * 2;
		}

		if( this.options != null )
		{
				// Find fonts gradually
			
			int optionsCoverage = 0;
			// Each real item counts 100% of a line and each spacer counts 50%. Three items and one
			// spacer give 350.
			for( int i = 0; i < this.options.length; i++ )
				if( this.options[i] != null) optionsCoverage += 100;
				else optionsCoverage += 50;
			optionFont = FontFinder.findFont( ">> WWWWWWWW <<", null, null, optionsCoverage, width, height );
			
			// With a 14 px font and coverage 350, the block is 49 px high.
			optionsHeight = (optionsCoverage * optionFont.getHeight())/100;
		}
		
			// Use a medium title font when a large title meets small options
		if( this.title != null && this.options != null
			&& titleFont.getSize() == Font.SIZE_LARGE
			&& optionFont.getSize() == Font.SIZE_SMALL )
			{
				// In that pairing the title drops to SIZE_MEDIUM and keeps its face and style.
				titleFont = Font.getFont( titleFont.getFace(), titleFont.getStyle(), Font.SIZE_MEDIUM );
			}
	}
	

	/**
	 * Sets a selected option.
	 * 
	 * @param newIndex The index to set. Indices past the last option select
	 * the first one; without options, nothing is selected.
	 */
	public final void select( int newIndex )
	{
		// Negative indices pass through unchanged, and spacer items are not skipped here.
		if( options == null ) newIndex = -1;
		
		else if( newIndex > options.length-1 ) newIndex = 0;
		this.selectedIndex = newIndex;
	}
	
	
	public final void next()
	{
		if( options == null ) return;
		
		// This wraps past the last item to index 0. Spacers are skipped by recursing, so at least
		// one non-null item must exist.
		selectedIndex = ++selectedIndex %  options.length;
		
		if( options[selectedIndex] == null ) next();
	}
	
	
	public final void previous()
	{
		if( options == null ) return;
		
		// This wraps from the first item to the last and skips spacers the same way.
		if( --selectedIndex < 0 ) selectedIndex = options.length-1;
		
		if( options[selectedIndex] == null ) previous();
	}

}
