/*
 * Tests the image helpers on a headless emulated device: grayscale, scaling by sampling, memory
 * checks, and the cache's reuse by key and purge by age.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ImageTest {
	@BeforeClass
	public static void startDevice() {
		// Images need a running device, so the emulator is started before these tests.
		MapMIDletTest.start();
	}

	private static int[] pixels(Image image) {
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		// A scan length equal to the width returns the pixels row by row.
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return rgb;
	}

	@Test
	public void grayscaleWeighsColorsAndKeepsAlpha() {
		Image image = Image.createRGBImage(new int[] {0xffffffff, 0x80ff0000, 0xff0000ff}, 3, 1, true);
		// Alpha stays; white comes out 0xfe, red 0x4c and blue 0x1c in each channel.
		assertArrayEquals(new int[] {0xfffefefe, 0x804c4c4c, 0xff1c1c1c}, pixels(ImageTools.toGrayscale(image)));
	}

	@Test
	public void scaleReadsEvenlySpreadPixels() {
		int[] columns = new int[10 * 3];
		for (int i = 0; i < columns.length; i++)
			columns[i] = 0xff000000 | i;
		Image scaled = ImageTools.scale(Image.createRGBImage(columns, 10, 3, true), 4, 2);
		// Source column is x*10/4 and row y*3/2, truncated: x = 1 reads column 2, y = 1 row 1,
		// index 10.
		assertArrayEquals(new int[] {0xff000000, 0xff000002, 0xff000005, 0xff000007,
				0xff00000a, 0xff00000c, 0xff00000f, 0xff000011}, pixels(scaled));
		assertTrue(ImageTools.hasFreeMemoryFor(scaled, 100, 100));
		assertFalse(ImageTools.hasFreeMemoryFor(scaled, 20000, 20000));
	}

	@Test
	public void cacheServesRepeatsAndPurgesWhatIsNotUsed() throws Exception {
		Image source = Image.createImage(8, 8);
		Image scaled = ImageCache.getScaled(source, 4, 4);
		assertSame(scaled, ImageCache.getScaled(source, 4, 4));
		// A second source object of the same size gets its own scaled image.
		assertNotSame(scaled, ImageCache.getScaled(Image.createImage(8, 8), 4, 4));
		// The sleep ages the scaled entries past 25 ms, while the solid-color ones made after it
		// stay newer.
		Thread.sleep(50);
		Image green = ImageCache.getSolidColor(0xff00ff00, 3, 2);
		assertArrayEquals(new int[] {0xff00ff00, 0xff00ff00, 0xff00ff00, 0xff00ff00, 0xff00ff00, 0xff00ff00}, pixels(green));
		assertSame(green, ImageCache.getSolidColor(0xff00ff00, 3, 2));
		assertNotSame(green, ImageCache.getSolidColor(0xff00ff01, 3, 2));

		ImageCache.purgeOlderThan(25);
		assertSame(green, ImageCache.getSolidColor(0xff00ff00, 3, 2));
		assertNotSame(scaled, ImageCache.getScaled(source, 4, 4));
	}
}
