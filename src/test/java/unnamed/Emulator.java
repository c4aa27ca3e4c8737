package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import cz.telvinia.mLearning.Japanese.ApplicationMidlet;

/**
 * Starts the MIDlet once in MicroEmulator's headless host, which also sets up
 * the device that lcdui classes need.
 */
final class Emulator
{
	private static MIDlet midlet;
	
	
	static synchronized MIDlet midlet() throws InterruptedException
	{
		if( midlet == null )
		{
			Headless.main( new String[] { "--appclassloader", "system", ApplicationMidlet.class.getName() } );
			midlet = MIDletBridge.getCurrentMIDlet();
			
			// startApp shows the first screen on a thread of its own.
			for( int i = 0; i < 100 && Display.getDisplay( midlet ).getCurrent() == null; i++ )
				Thread.sleep( 20 );
		}
		
		return midlet;
	}
	
	
	static int pixel( Image image, int x, int y )
	{
		int[] rgb = new int[1];
		image.getRGB( rgb, 0, 1, x, y, 1, 1 );
		
		return rgb[0] & 0xFFFFFF;
	}

}
