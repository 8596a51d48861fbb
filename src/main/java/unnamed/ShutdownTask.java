/*
 * Runs the owner's update while marking it busy: it polls until Engine reports fewer than two
 * pending tasks, then wraps update in beginUpdate and endUpdate before clearing busy.
 */
package unnamed;

final class ShutdownTask implements Runnable {
    private final Engine owner;

    ShutdownTask(final Engine owner) {
        this.owner = owner;
    }

    public void run() {
        Engine.setBusy(this.owner, true);
        // wait until fewer than two tasks are pending
        while (Engine.getPendingCount() >= 2) {
            try {
                // Polls every 20 ms; an interrupt is caught and ignored, so the wait continues.
                Thread.sleep(20L);
            } catch (InterruptedException ex) {}
        }
        Engine.beginUpdate();
        this.owner.update();
        Engine.endUpdate();
        Engine.setBusy(this.owner, false);
    }
}
