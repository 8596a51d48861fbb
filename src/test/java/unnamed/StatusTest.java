/*
 * Tests the status path from raw packets to listeners. A proxy listener records each call as its
 * method name followed by its arguments, so one list shows what a StatusBroadcaster forwarded and
 * in what order. Packets are decoded through a PacketReader, while mode descriptions and listener
 * removal are checked on the broadcaster directly.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StatusTest {
	/** A listener that writes down each call it gets: the method's name, then its arguments. */
	private static StatusListener recorder(final List<Object[]> calls) {
		return (StatusListener) Proxy.newProxyInstance(StatusListener.class.getClassLoader(),
				new Class[] {StatusListener.class}, (proxy, method, args) -> {
					// Equals is answered by identity instead of being recorded, because returning
					// null for its primitive boolean result would throw and a lookup of this
					// listener must find the same proxy.
					if (method.getName().equals("equals"))
						return proxy == args[0];
					List<Object> call = new ArrayList<>(Arrays.asList(method.getName()));
					// Methods without parameters get null args, which leaves the entry as just the
					// name.
					if (args != null)
						call.addAll(Arrays.asList(args));
					calls.add(call.toArray());
					return null;
				});
	}

	/** Puts a message into the reader's buffer byte by byte, then dispatches it. */
	private static Object[] receive(PacketReader reader, List<Object[]> calls, ByteBuffer message) {
		// Starting at 0 overwrites any earlier message, and the loop leaves position at the
		// message's length.
		reader.position = 0;
		for (byte b : message.array())
			reader.buffer[reader.position++] = b;
		reader.dispatch(reader);
		return calls.get(calls.size() - 1);
	}

	@Test
	public void packetsReachTheBroadcastersListenersDecoded() {
		List<Object[]> calls = new ArrayList<>();
		StatusBroadcaster broadcaster = new StatusBroadcaster();
		broadcaster.addListener(recorder(calls));
		PacketReader reader = new PacketReader(broadcaster);

		// Byte 7 holds 2, matching the two frames expected, whose entries start at 8 and 23. The
		// expectations read bytes as unsigned and give the scale as 1.5 × the entry's second byte
		// and the offset as half its third: 2 → 3 and 3 → 1.5; 255 → 382.5 and 1 → 0.5.
		ByteBuffer entries = ByteBuffer.allocate(38).put(0, (byte) 4).put(7, (byte) 2);
		entries.put(8, (byte) 9).put(9, (byte) 2).put(10, (byte) 3).putShort(11, (short) 0x1234).put(13, (byte) 5);
		entries.put(23, (byte) 200).put(24, (byte) 255).put(25, (byte) 1).putShort(26, (short) 0xffff).put(28, (byte) 6);
		Object[] call = receive(reader, calls, entries);
		assertEquals("notifyFrames", call[0]);
		DataFrame[] frames = (DataFrame[]) call[1];
		assertEquals(2, frames.length);
		assertArrayEquals(new float[] {9, 3f, 1.5f, 0x1234, 5},
				new float[] {frames[0].code, frames[0].scale, frames[0].offset, frames[0].value, frames[0].level}, 0);
		assertArrayEquals(new float[] {200, 382.5f, 0.5f, 0xffff, 6},
				new float[] {frames[1].code, frames[1].scale, frames[1].offset, frames[1].value, frames[1].level}, 0);

		// Byte 20 carries the mode and byte 28 the number passed with it: 3 is expected to arrive
		// as 5, and 0x83, with its high bit set, as 7.
		ByteBuffer mode = ByteBuffer.allocate(29).put(0, (byte) 2).put(20, (byte) 3).put(28, (byte) 9);
		assertArrayEquals(new Object[] {"setMode", (byte) 5, 9}, receive(reader, calls, mode));
		assertEquals(5, broadcaster.getMode());
		mode.put(20, (byte) 0x83);
		assertArrayEquals(new Object[] {"setMode", (byte) 7, 9}, receive(reader, calls, mode));

		// Worked values: the ints at 23 and 27 divide by 10^7 (144208000 → 14.4208, -500880000 →
		// -50.088), and the values at 35, 40 and 42 divide by 100 (250 → 2.5, 1234 → 12.34, 0x9000
		// read unsigned as 36864 → 368.64). The signed short at 1 gives the severity -3.
		ByteBuffer status = ByteBuffer.allocate(44).put(0, (byte) 41).putShort(1, (short) -3);
		status.putInt(23, 144208000).putInt(27, -500880000).putInt(35, 250);
		status.putShort(40, (short) 1234).putShort(42, (short) 0x9000);
		StatusEvent event = (StatusEvent) receive(reader, calls, status)[1];
		assertArrayEquals(new float[] {14.4208f, -50.088f, 2.5f, 12.34f, 368.64f, -3},
				new float[] {event.lon, event.lat, event.vertAccuracy, event.velocity, event.heading, event.severity}, 1e-4f);
	}

	@Test
	public void modesAreDescribedAndTimedByTheirNumber() {
		// Mode 2 puts message 998 before the seconds and drops them at 0; mode 4 shows only the
		// seconds, or message 1000 at 0; mode 7 prefixes D; mode 12 gives message 999 even with 5
		// seconds.
		assertEquals(Messages.getString(998) + "15S", StatusBroadcaster.describeMode((byte) 2, 15));
		assertEquals(Messages.getString(998), StatusBroadcaster.describeMode((byte) 2, 0));
		assertEquals("30S", StatusBroadcaster.describeMode((byte) 4, 30));
		assertEquals(Messages.getString(1000), StatusBroadcaster.describeMode((byte) 4, 0));
		assertEquals("D5S", StatusBroadcaster.describeMode((byte) 7, 5));
		assertEquals(Messages.getString(999), StatusBroadcaster.describeMode((byte) 12, 5));
		assertTrue(StatusBroadcaster.isTimed((byte) 4));
		assertTrue(StatusBroadcaster.isTimed((byte) 9));
		assertFalse(StatusBroadcaster.isTimed((byte) 2));
		assertFalse(StatusBroadcaster.isTimed((byte) 8));
	}

	@Test
	public void everyCallIsForwardedToEachListenerUntilItIsRemoved() {
		List<Object[]> first = new ArrayList<>();
		List<Object[]> second = new ArrayList<>();
		StatusListener removed = recorder(second);
		StatusBroadcaster broadcaster = new StatusBroadcaster();
		broadcaster.addListener(recorder(first));
		broadcaster.addListener(removed);
		StatusEvent event = new StatusEvent(1, 2, 3, 4, 5, (short) 6, 7);
		DataFrame[] frames = new DataFrame[0];
		int[] block = {1, 2};
		broadcaster.notifyReset();
		broadcaster.notifyText("t");
		broadcaster.notifyLabel("l");
		broadcaster.notifyEvent(event);
		broadcaster.setMode((byte) 4, 30);
		broadcaster.notifyFrames(frames);
		broadcaster.notifyData(block, (byte) 2);
		assertTrue(broadcaster.removeListener(removed));
		assertFalse(broadcaster.removeListener(removed));
		broadcaster.notifyText("after");

		Object[][] expected = {{"notifyReset"}, {"notifyText", "t"}, {"notifyLabel", "l"}, {"notifyEvent", event},
				{"setMode", (byte) 4, 30}, {"notifyFrames", frames}, {"notifyData", block, (byte) 2}};
		assertArrayEquals(expected, second.toArray());
		// The kept listener got all seven calls plus the later notifyText, while the removed one
		// stopped after seven.
		assertEquals(expected.length + 1, first.size());
		assertArrayEquals(new Object[] {"notifyText", "after"}, first.get(expected.length));
	}
}
