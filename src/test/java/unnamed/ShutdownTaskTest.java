/*
 * Runs a ShutdownTask on its own thread while two static updates are begun, and expects it to mark
 * the engine busy without calling update; once the updates end, update must have run exactly once,
 * with busy set, and busy must be cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShutdownTaskTest {
	@Test
	public void waitsWhileTwoUpdatesRunThenUpdatesWithOwnerBusy() throws Exception {
		final int[] updates = {0};
		final boolean[] busyDuringUpdate = {false};
		Engine engine = new Engine(null) {
			public void update() {
				updates[0]++;
				busyDuringUpdate[0] = busy;
			}
		};
		Engine.beginUpdate();
		Engine.beginUpdate();
		Thread task = new Thread(new ShutdownTask(engine));
		task.start();
		Thread.sleep(200);
		assertEquals(0, updates[0]);
		assertTrue(engine.busy);
		Engine.endUpdate();
		task.join(2000);
		Engine.endUpdate();
		assertEquals(1, updates[0]);
		assertTrue(busyDuringUpdate[0]);
		assertFalse(engine.busy);
	}
}
