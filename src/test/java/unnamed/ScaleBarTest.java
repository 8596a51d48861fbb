package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ScaleBarTest {
	/**
	 * Starts the MIDlet harness before each bar is built. The settings take the same 240 and 320
	 * as the screen that paint() draws on.
	 */
	private static ScaleBar bar() {
		MapMIDletTest.start();
		return new ScaleBar(new ScaleSettings(0, 240, 0, 320));
	}

	private static MapMIDletTest.Screen paint(ScaleBar bar) {
		MapMIDletTest.Screen screen = new MapMIDletTest.Screen(240, 320);
		bar.paint(screen);
		return screen;
	}

	@Test
	public void scaleLineIsRoundedUpFromTheViewScale() {
		// The default device is 176 pixels wide, so the bar measures 25 pixels: 75 m at first.
		ScaleBar bar = bar();
		MapView view = new MapView();
		bar.labels[1].setValue(" ");
		bar.updateScale(view);
		MapMIDletTest.Screen screen = paint(bar);
		assertTrue(MapMIDletTest.showsScale(bar, screen, "100m"));
		// Label 1's width less one is the bar length in pixels: 25 * 100 / 75 = 33.
		assertEquals(25 * 100 / 75, bar.labels[1].w - 1);

		// Zoom factors multiply the current scale: 75 m times 4 is 300 m, rounded up to 500 m.
		view.getProjection().zoom(4);
		bar.updateScale(view);
		screen = paint(bar);
		assertTrue(MapMIDletTest.showsScale(bar, screen, "500m"));
		// 25 * 500 / 300 = 41 pixels, after integer division.
		assertEquals(25 * 500 / 300, bar.labels[1].w - 1);
		// 1500 m round up to 2500 m, not a whole kilometer.
		view.getProjection().zoom(5);
		bar.updateScale(view);
		assertTrue(MapMIDletTest.showsScale(bar, paint(bar), "2500m"));

		// With this flag set to 0 the bar counts in yards and miles. The finally block clears it
		// so later tests see metres again.
		System.setProperty("unnamed.flags", "0");
		try {
			view.getProjection().zoom(0.05f);
			bar.updateScale(view);
			// 75 m are 82 yards, rounded up to 100 yards: 91.44 m.
			assertTrue(MapMIDletTest.showsScale(bar, paint(bar), "100yd"));
			// 25 * 91.44 / 75 = 30.48, cut to 30 pixels.
			assertEquals((int) (25 * 91.44f / 75), bar.labels[1].w - 1);
			// 1200 m are 1312 yards, rounded up to one mile, not 2500 yards; 2400 m to 2.5 miles.
			view.getProjection().zoom(16);
			bar.updateScale(view);
			assertTrue(MapMIDletTest.showsScale(bar, paint(bar), "1760yd"));
			view.getProjection().zoom(2);
			bar.updateScale(view);
			assertTrue(MapMIDletTest.showsScale(bar, paint(bar), "4400yd"));
		} finally {
			System.clearProperty("unnamed.flags");
		}
	}

	@Test
	public void dotAndImageSlotsArePaintedWhereTheyAreLaidOut() {
		ScaleBar bar = bar();
		bar.labels[22].setValue("7");
		int[] red = new int[100];
		// 0xffff0000 is opaque red in ARGB. pixel() returns RGB without alpha, so the checks below
		// expect 0xff0000.
		java.util.Arrays.fill(red, 0xffff0000);
		Image image = Image.createRGBImage(red, 10, 10, false);
		bar.setImage(0, image, 3, 2);
		bar.setImage(1, image, 0, 1);
		MapMIDletTest.Screen screen = paint(bar);

		ScaleLabel dot = bar.labels[22];
		// The ring is one '0' wide. Its middle is black and the first pixel past it is yellow.
		int ring = dot.getFont().charWidth('0');
		assertEquals(0x000000, screen.pixel(dot.x + ring / 2, dot.y + dot.w / 2));
		assertEquals(0xffff00, screen.pixel(dot.x + ring + 1, dot.y + dot.w / 2));
		assertTrue(screen.texts.contains("7"));

		// The image fills the slot but for the count strip below it, as high as label 25 is wide.
		int imageSize = bar.labels[25].w - bar.labels[25].getWidth();
		for (int slot = 25; slot <= 26; slot++) {
			ScaleLabel label = bar.labels[slot];
			assertEquals(0xff0000, screen.pixel(label.x, label.y));
			assertEquals(0xff0000, screen.pixel(label.x + imageSize - 1, label.y + imageSize - 1));
		}
		// Slot 26 starts to the right of slot 25's image, so the two images do not overlap.
		assertTrue(bar.labels[26].x > bar.labels[25].x + imageSize);
		assertTrue(screen.texts.contains("3"));
		assertTrue(screen.texts.contains(DistanceFormat.format(2)));
		assertTrue(screen.texts.contains(DistanceFormat.format(1)));
	}
}
