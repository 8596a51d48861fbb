/*
 * Tests small data types: a cell id's stream round trip and hash, keypad transliteration, the
 * shape built for each mode and how modes cycle, and holders keeping what they are given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class DataTest {
	@Test
	public void cellIdReadsBackWhatItWroteAndHashesWithoutCid() throws Exception {
		CellId cell = new CellId();
		cell.mcc = 230;
		cell.mnc = 3;
		cell.lac = 4100;
		cell.cid = 77001;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		cell.write(new DataOutputStream(bytes));
		CellId read = new CellId(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals(cell.toString(), read.toString());
		// The hash adds lac, mnc shifted by 16 and mcc shifted by 23, but not cid: 4100 + 196608 +
		// 1929379840 = 1929580548.
		assertEquals(4100 + (3 << 16) + (230 << 23), read.hashCode());
		assertTrue(read.toString().startsWith(Messages.getString(974) + 230 + ", mnc=3, lac=4100 -> 77001 |"));
		read.cid = 1;
		assertEquals(cell.hashCode(), read.hashCode());
		read.mnc = 4;
		assertNotEquals(cell.hashCode(), read.hashCode());
	}

	@Test
	public void charMapTurnsLettersIntoKeypadDigits() {
		// Each letter becomes the digit of its keypad key, the space 0 and '!' 1.
		assertEquals("435560967531", CharMap.transliterate("Hello World!"));
	}

	@Test
	public void modeFactoryMakesTheShapeOfEachModeAndWraps() {
		GeoPoint center = new GeoPoint();
		Class[] kinds = {PlainShape.class, RotatedShape.class, ArcShape.class, BeveledShape.class};
		try {
			for (byte mode = 0; mode < 4; mode++) {
				ModeFactory.setMode(mode);
				Shape shape = ModeFactory.create(center, 370, 1.5f, 2, 3);
				assertSame(kinds[mode], shape.getClass());
				assertSame(center, shape.center);
				// Modes 1 to 3 take 370 as 10, one full turn less; the plain shape always has 0.
				assertEquals(mode == 0 ? 0 : 10, shape.angle);
			}
			// After mode 3, nextMode wraps to mode 0 and returns the new mode's name.
			assertEquals(Labels.modeNames[0], ModeFactory.nextMode());
			assertEquals(Labels.modeNames[1], ModeFactory.nextMode());
			assertEquals(1, ModeFactory.getMode());
		} finally {
			// The mode is static, so it is reset for the other tests.
			ModeFactory.setMode((byte) 0);
		}
	}

	@Test
	public void smallTypesKeepWhatTheyAreGiven() throws Exception {
		Sprite sprite = new Sprite();
		// 48 | 1 is 0x31: bits 0x10 and 0x20, plus 1.
		sprite.flags = 48 | 1;
		assertEquals(1, sprite.getFlag1());
		assertTrue(sprite.hasFlag10() && sprite.hasFlag20());
		assertFalse(sprite.hasFlag40() || sprite.hasFlag80() || sprite.hasFlag100());

		Hitbox box = new Hitbox(0, (float) Math.PI / 2, 1, 2, 200, "x");
		assertEquals(90, box.start.longitude, 1e-4);
		// 200 kept in a byte wraps to 200 - 256 = -56.
		assertEquals(-56, box.kind);

		Point2 point = new Point2(1, 2);
		point.z = 3;
		ProjectedPoint projected = new ProjectedPoint(point, 4);
		assertEquals(3, projected.z, 0);
		// Eight bytes feed the two floats that Element's constructor reads.
		Element pivot = new Element(new DataInputStream(new ByteArrayInputStream(new byte[8])), (byte) 0, null, null, 0, false);
		projected.setCoordinates(pivot, null, null);
		assertSame(pivot, projected.pivot);
		assertEquals(4, new Node(4, "tag", null).index);
	}
}
