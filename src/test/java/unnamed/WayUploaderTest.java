/*
 * Runs a WayUploader against the way server: it fetches a way, then posts segment 0 with
 * credentials set as system properties, once with the right password and once with a wrong one.
 * Completions turns each completion into a queue entry so the test can block for the results in
 * order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Needs the way server of stubs/ running with its defaults: see README. */
public class WayUploaderTest {
	/** Hands on each completion: whether the request succeeded. */
	private static class Completions extends LinkedBlockingQueue<Boolean> implements UploadListener {
		public void completedUpload(boolean success, String message) {
			add(success);
		}

		public void startProgress(String message) {
		}

		public void updateProgress(String message) {
		}

		public void updateProgressValue(int percent) {
		}

		public void uploadAborted() {
		}

		/**
		 * Returns null after ten seconds without a completion, so a silent upload fails the
		 * assertion instead of hanging.
		 */
		Boolean next() throws InterruptedException {
			return poll(10, TimeUnit.SECONDS);
		}
	}

	@Test
	public void wayIsFetchedAndTakesASegmentOnlyWithTheRightCredentials() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Two floats and an int, written big-endian, form the uploader's input.
		out.writeFloat(50.08f);
		out.writeFloat(14.42f);
		out.writeInt(7);
		WayUploader way = new WayUploader(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())),
				(byte) 1, new Layer(), null, 0, false);
		Completions completions = new Completions();
		way.upload(completions);
		assertEquals(Boolean.TRUE, completions.next());
		String first = way.getUploaded().getPath(0);
		assertEquals("50.0806,14.4212 50.0811,14.4219", way.getUploaded().getPath(1));

		System.setProperty("unnamed.user", "mapper");
		System.setProperty("unnamed.password", "secret");
		try {
			way.uploadSegment(0, completions);
			assertEquals(Boolean.TRUE, completions.next());
			way.upload(completions);
			assertEquals(Boolean.TRUE, completions.next());
			// The posted segment 0 comes back as the way's third path after a fresh fetch.
			assertEquals(first, way.getUploaded().getPath(2));

			System.setProperty("unnamed.password", "wrong");
			way.uploadSegment(0, completions);
			assertEquals(Boolean.FALSE, completions.next());
		} finally {
			System.clearProperty("unnamed.user");
			System.clearProperty("unnamed.password");
		}
	}
}
