package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class QuizCanvasTest
{
	private static MIDlet midlet;
	private QuizCanvas canvas;
	private Image screen;
	
	
	@BeforeClass
	public static void startEmulator() throws InterruptedException
	{
		midlet = Emulator.midlet();
	}
	
	
	@Before
	public void newCanvas()
	{
		canvas = new QuizCanvas( (CommandListener) midlet );
		screen = Image.createImage( canvas.getWidth(), canvas.getHeight() );
	}
	
	
	/** Presses a key and paints the screen as the host would. */
	private void press( int keyCode )
	{
		canvas.keyPressed( keyCode );
		canvas.paint( screen.getGraphics() );
	}
	
	
	private void action( int gameAction )
	{
		press( canvas.getKeyCode( gameAction ) );
	}
	
	
	/** Colour of the entry bar above the timer. */
	private int bar()
	{
		return Emulator.pixel( screen, 1, screen.getHeight() - 6 );
	}
	
	
	/** Chooses an item of the main menu and starts the first question. */
	private void play( int item )
	{
		for( int i = 0; i < item; i++ ) action( Canvas.DOWN );
		action( Canvas.FIRE );
		assertEquals( QuizCanvas.HEADER, canvas.state );
		assertEquals( 1, canvas.levelScreen.level );
		
		press( Canvas.KEY_NUM0 );
		assertEquals( QuizCanvas.QUESTION, canvas.state );
	}
	
	
	@Test
	public void startsOnTheMainMenuAndExitsThroughTheBuyForm() throws InterruptedException
	{
		Display display = Display.getDisplay( midlet );
		canvas = (QuizCanvas) display.getCurrent();
		assertEquals( QuizCanvas.MAIN_MENU, canvas.state );
		
		// UP wraps from the first item over the spacer to EXIT.
		action( Canvas.UP );
		action( Canvas.FIRE );
		// The host shows the next screen on its own thread.
		for( int i = 0; i < 100 && display.getCurrent() == canvas; i++ ) Thread.sleep( 20 );
		assertEquals( "Buy it!", display.getCurrent().getTitle() );
	}
	
	
	@Test
	public void numbersScoreRightAnswersAndTheGameEndsAfterLevelOne()
	{
		play( 2 );
		
		// The right answer is the digit that the level screen takes.
		for( int digit = 1; !canvas.levelScreen.isCorrect(); digit++ ) press( Canvas.KEY_NUM0 + digit );
		action( Canvas.FIRE );
		assertEquals( QuizCanvas.VERDICT, canvas.state );
		// One digit answered in the first quarter of the time: (1*3 + 10) * 1000.
		assertEquals( 13000, canvas.total );
		assertEquals( 0xB00201, bar() );
		
		// No numeral is 0, so the other eight answers are wrong and score nothing.
		for( int i = 0; i < 8; i++ )
		{
			press( Canvas.KEY_NUM0 );
			assertEquals( QuizCanvas.QUESTION, canvas.state );
			press( Canvas.KEY_NUM0 );
			action( Canvas.FIRE );
			assertEquals( QuizCanvas.VERDICT, canvas.state );
			assertEquals( 0, bar() );
		}
		assertEquals( 13000, canvas.total );
		
		press( Canvas.KEY_NUM0 );
		assertEquals( QuizCanvas.FINAL_MENU, canvas.state );
		action( Canvas.FIRE );
		assertEquals( QuizCanvas.MAIN_MENU, canvas.state );
	}
	
	
	@Test
	public void kanaKeysCycleThroughLettersAndStarClears()
	{
		play( 1 );
		
		// Level 1 asks A, I, U, E and O: the first, third, second, second and third letter
		// of keys 2, 4, 8, 3 and 6.
		int[][] answers = { { 2 }, { 4, 4, 4 }, { 8, 8 }, { 3, 3 }, { 6, 6, 6 } };
		for( int a = 0; a < answers.length && !canvas.levelScreen.isCorrect(); a++ )
		{
			press( Canvas.KEY_STAR );
			for( int k = 0; k < answers[a].length; k++ ) press( Canvas.KEY_NUM0 + answers[a][k] );
		}
		action( Canvas.FIRE );
		assertEquals( QuizCanvas.VERDICT, canvas.state );
		assertEquals( 13000, canvas.total );
	}
	
	
	@Test
	public void pauseStopsTheTimerAndRunningOutCountsAsWrong() throws InterruptedException
	{
		play( 2 );
		
		press( Canvas.KEY_POUND );
		assertEquals( QuizCanvas.PAUSE, canvas.state );
		assertEquals( 0x276828, bar() );
		int tick = canvas.tick;
		Thread.sleep( 300 );
		assertEquals( tick, canvas.tick );
		
		// CONTINUE goes back to the question, and its time runs on.
		action( Canvas.FIRE );
		assertEquals( QuizCanvas.QUESTION, canvas.state );
		Thread.sleep( 300 );
		assertTrue( canvas.tick < tick );
		
		synchronized( canvas )
		{
			canvas.tick = 2;
		}
		Thread.sleep( 500 );
		assertEquals( QuizCanvas.VERDICT, canvas.state );
		assertEquals( 0, canvas.tick );
		assertEquals( 0, canvas.total );
	}
	
	
	@Test
	public void menusBuildWithoutATitleOrWithoutItems()
	{
		// A null or empty title with items, and a title with no items.
		String[] titles = { null, "", "PAUSE" };
		String[][] items = { { "CONTINUE", null, "EXIT" }, { "CONTINUE", null, "EXIT" }, null };
		for( int i = 0; i < titles.length; i++ )
			new OptionMenu( new RoundedFrame( canvas.getWidth(), canvas.getHeight(), 0xB00201 ),
				titles[i], items[i], 0xB99946, 0xFFFEFF, 0xFFF225 ).draw( screen.getGraphics() );
	}

}
