package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class MapMIDletTest {
	private static MapMIDlet midlet;

	/** Starts the program in MicroEmulator without a window, once for all tests. */
	static synchronized MapMIDlet start() {
		// One MicroEmulator run per JVM; later calls return the same MIDlet.
		if (midlet == null) {
			Headless.main(new String[] {"--usesystemclassloader", "unnamed.MapMIDlet"});
			midlet = (MapMIDlet) MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	/** Draws into an image and keeps each text drawn. */
	static class Screen extends Graphics {
		final Image image;
		final Graphics g;
		final Vector texts = new Vector();

		Screen(int width, int height) {
			image = Image.createImage(width, height);
			g = image.getGraphics();
		}

		int pixel(int x, int y) {
			int[] rgb = new int[1];
			image.getRGB(rgb, 0, 1, x, y, 1, 1);
			// Alpha is masked off, so black compares as 0.
			return rgb[0] & 0xffffff;
		}

		public void setColor(int color) { g.setColor(color); }
		public void setFont(Font font) { g.setFont(font); }
		public void setStrokeStyle(int style) { g.setStrokeStyle(style); }
		public void fillRect(int x, int y, int w, int h) { g.fillRect(x, y, w, h); }
		public void drawRect(int x, int y, int w, int h) { g.drawRect(x, y, w, h); }
		public void drawLine(int x1, int y1, int x2, int y2) { g.drawLine(x1, y1, x2, y2); }
		public void fillArc(int x, int y, int w, int h, int a, int b) { g.fillArc(x, y, w, h, a, b); }
		public void drawImage(Image i, int x, int y, int anchor) { g.drawImage(i, x, y, anchor); }
		public void drawString(String s, int x, int y, int anchor) {
			// Records every text, so the check can look for the distance label.
			texts.addElement(s);
			g.drawString(s, x, y, anchor);
		}
	}

	/** True when the screen shows the bar's scale line, with its ticks, and that distance text. */
	static boolean showsScale(ScaleBar bar, Screen screen, String text) {
		ScaleLabel line = bar.labels[1];
		// The ends are checked 5 pixels down for the ticks and the middle 2 down for the line; all
		// must be black.
		return screen.pixel(line.x, line.y + 5) == 0 && screen.pixel(line.x + line.w - 1, line.y + 5) == 0
				&& screen.pixel(line.x + line.w / 2, line.y + 2) == 0 && screen.texts.contains(text);
	}

	@Test
	public void mapScreenShowsScaleLineThatFollowsZoom() throws Exception {
		MapView view = start().view;
		assertTrue(waitFor(view, "100m"));
		// '*' doubles the meters a pixel, so the bar shows 250m; '#' halves them back to 100m.
		view.keyPressed(Canvas.KEY_STAR);
		assertTrue(waitFor(view, "250m"));
		view.keyPressed(Canvas.KEY_POUND);
		assertTrue(waitFor(view, "100m"));
	}

	/** The bar is brought up to date on the engine's own thread, so this waits for it. */
	private static boolean waitFor(MapView view, String text) throws InterruptedException {
		// Up to 100 tries 20 ms apart, about 2 seconds, painting a fresh screen each time.
		for (int i = 0; i < 100; i++) {
			Screen screen = new Screen(view.getWidth(), view.getHeight());
			view.paint(screen);
			if (showsScale(view.scaleBar, screen, text))
				return true;
			Thread.sleep(20);
		}
		return false;
	}
}
