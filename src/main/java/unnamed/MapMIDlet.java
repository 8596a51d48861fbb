/*
 * Puts the map screen, built once with the MIDlet, on the display.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The program: shows the map screen. */
public class MapMIDlet extends MIDlet {
	/**
	 * Tests reach this screen directly.
	 */
	final MapView view = new MapView();

	protected void startApp() {
		Display.getDisplay(this).setCurrent(view);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
