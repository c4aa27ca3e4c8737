/*
 * Starts the application by showing a full-screen quiz canvas on first start; an EXIT command from
 * any other screen brings up a purchase form, and EXIT on that form ends the application.
 */
package cz.telvinia.mLearning.Japanese;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import unnamed.QuizCanvas;

public class ApplicationMidlet extends MIDlet implements CommandListener 
{
	/**
	 * startApp may run again after a pause, so this flag keeps the canvas and display from being
	 * set up twice.
	 */
	private boolean started = false;
	private Display display;
	
	private final static Command exitCommand = new Command( "EXIT" , Command.EXIT, 0);
	private Form buyForm;

	public void startApp() 
	{
		if (!started)
		{
			started = true;
			
			Canvas canvas = new QuizCanvas(this);
			canvas.setFullScreenMode(true);
			display = Display.getDisplay(this);
			display.setCurrent(canvas);
		}
	}
	

	public void pauseApp() {}
	

	public void destroyApp(boolean unconditional) {}

	
	public void commandAction(Command c, Displayable d) 
	{
		if( c.getCommandType() == Command.EXIT )
		{
			// The EXIT command quits only when it comes from the purchase form.
			if( d != buyForm ) showBuyForm();
			else quit();
		}
	}
	
	
	private void quit()
	{
		// The platform does not call destroyApp after notifyDestroyed, so cleanup is run here
		// first.
		destroyApp(true);
		notifyDestroyed();
	}
	
	
	private void showBuyForm()
	{
		// Each call builds a new form and replaces the reference that commandAction compares
		// against.
		buyForm = new Form("Buy it!");
		buyForm.append("If you like this product you can buy its full version on http://store.example.");
		buyForm.append("Visit http://info.example for more information.");
		buyForm.addCommand(exitCommand);
		buyForm.setCommandListener(this);
		
		display.setCurrent(buyForm);
	}

}
