package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

/**
 * The game screen: the main menu, the levels with their questions, the pause
 * menu and the final score, all driven from the keypad.
 */
public final class QuizCanvas extends Canvas implements Runnable
{
		// States of the screen
	
	static final int MAIN_MENU = 0;
	static final int HEADER = 1;
	static final int QUESTION = 2;
	static final int VERDICT = 3;
	static final int PAUSE = 4;
	static final int FINAL_MENU = 5;
	
	private static final String TITLE = "JAPANESE";
	private static final String[] MAIN_ITEMS = { "HIRAGANA", "KATAKANA", "NUMBERS", null, "EXIT" };
	private static final String[] PAUSE_ITEMS = { "CONTINUE", null, "EXIT" };
	private static final String[] FINAL_ITEMS = { "MENU", null, "EXIT" };
	
	private static final Command exitCommand = new Command( "EXIT", Command.EXIT, 0 );
	
	private CommandListener listener;
	LevelScreen levelScreen;
	private OptionMenu menu;
	
	/** Current state of the screen. */
	int state;
	/** State that the pause menu returns to. */
	private int pausedState;
	/** Time left for the current question, counted down from 100 to 0. */
	int tick;
	/** Score of the current game. */
	int total;
	/** Whether the last answer was right. */
	private boolean correct;
	/** Thread counting the time of the question; null while the time stands. */
	private Thread timer;
	
	
	public QuizCanvas( CommandListener listener )
	{
		this.listener = listener;
		
		// Full screen first, so the sizes below are those of the whole screen.
		setFullScreenMode( true );
		
		levelScreen = new LevelScreen( getWidth(), getHeight() );
		menu = new OptionMenu( new RoundedFrame( getWidth(), getHeight(), 0xB00201 ), TITLE, MAIN_ITEMS,
			0xB99946, 0xFFFEFF, 0xFFF225 );
		state = MAIN_MENU;
	}
	
	
	protected final synchronized void paint( Graphics g )
	{
		g.setColor( 0 );
		g.fillRect( 0, 0, getWidth(), getHeight() );
		
		switch( state )
		{
			case HEADER:
				levelScreen.drawHeader( g );
				levelScreen.drawBlank( g );
				break;
				
			case QUESTION:
				levelScreen.drawAnswer( g );
				levelScreen.drawEntry( g );
				levelScreen.drawTimer( g, tick );
				break;
				
			case VERDICT:
				levelScreen.drawAnswer( g );
				if( correct ) levelScreen.drawEntryHighlight( g );
				else levelScreen.drawAnswerLetters( g );
				levelScreen.drawTimer( g, tick );
				break;
				
			case PAUSE:
				menu.draw( g );
				levelScreen.drawEntryDim( g );
				break;
				
			default:
				menu.draw( g );
		}
	}
	
	
	protected final synchronized void keyPressed( int keyCode )
	{
		switch( state )
		{
			case HEADER:
			case VERDICT:
				if( keyCode == KEY_POUND ) pause();
				else ask();
				break;
				
			case QUESTION:
				// Number keys come before game actions, as phones put the arrows and FIRE on
				// 2, 4, 5, 6 and 8.
				if( keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 ) levelScreen.pressKey( keyCode - KEY_NUM0 );
				else if( keyCode == KEY_STAR ) levelScreen.pressKey( 10 );
				else if( keyCode == KEY_POUND ) pause();
				else
				{
					int action = getGameAction( keyCode );
					
					if( action == LEFT ) levelScreen.cursorLeft();
					else if( action == RIGHT ) levelScreen.cursorRight();
					else if( action == FIRE ) answer( levelScreen.isCorrect() );
				}
				break;
				
			default:
				int action = getGameAction( keyCode );
				
				if( action == UP ) menu.previous();
				else if( action == DOWN ) menu.next();
				else if( action == FIRE ) choose();
		}
		
		repaint();
	}
	
	
	/**
	 * Counts the time of the question down while this thread is the timer.
	 */
	public final void run()
	{
		Thread current = Thread.currentThread();
		
		while( timer == current )
		{
			try
			{
				Thread.sleep( 100 );
			}
			catch( InterruptedException e ) {}
			
			synchronized( this )
			{
				if( timer != current ) return;
				
				// Running out of time counts as a wrong answer.
				if( --tick == 0 ) answer( false );
			}
			
			repaint();
		}
	}
	
	
	/**
	 * Acts on the selected item of the menu shown.
	 */
	private void choose()
	{
		int index = menu.selectedIndex;
		
		if( state == MAIN_MENU && index < 3 )
		{
			// The items are the modes 1 to 3 in order.
			levelScreen.setLevel( index + 1, 1 );
			total = 0;
			state = HEADER;
		}
		else if( state == PAUSE && index == 0 )
		{
			state = pausedState;
			if( state == QUESTION ) startTimer();
		}
		else if( state == FINAL_MENU && index == 0 ) showMenu( MAIN_MENU, TITLE, MAIN_ITEMS );
		else listener.commandAction( exitCommand, this );
	}
	
	
	/**
	 * Asks the next question, or goes on to the next level or the final score.
	 */
	private void ask()
	{
		if( levelScreen.nextQuestion() != null )
		{
			tick = 100;
			state = QUESTION;
			startTimer();
		}
		else if( levelScreen.nextLevel() ) state = HEADER;
		else showMenu( FINAL_MENU, "SCORE " + total, FINAL_ITEMS );
	}
	
	
	private void answer( boolean correct )
	{
		timer = null;
		this.correct = correct;
		
		if( correct )
		{
			// The quarter of the time taken: 0 is the fastest, which scores most.
			levelScreen.difficulty = (100 - tick) / 25;
			total += levelScreen.score();
		}
		
		state = VERDICT;
	}
	
	
	private void pause()
	{
		timer = null;
		pausedState = state;
		showMenu( PAUSE, "PAUSE", PAUSE_ITEMS );
	}
	
	
	private void showMenu( int menuState, String title, String[] items )
	{
		menu.setItems( title, items );
		state = menuState;
	}
	
	
	private void startTimer()
	{
		timer = new Thread( this );
		timer.start();
	}

}
