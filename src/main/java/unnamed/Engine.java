package unnamed;

/**
 * Runs the map screen's update cycles, each on its own ShutdownTask.
 */
public class Engine implements Updatable {
    /** Update cycles running now. */
    private static int pendingCount = 0;
    private final MapView view;
    /** True while a task of this engine runs. */
    volatile boolean busy;

    Engine(final MapView view) {
        this.view = view;
    }

    static synchronized void beginUpdate() {
        // The count is shared by all engines and guarded by the class lock.
        pendingCount++;
    }

    static synchronized void endUpdate() {
        pendingCount--;
    }

    static synchronized int getPendingCount() {
        return pendingCount;
    }

    static void setBusy(final Engine engine, final boolean busy) {
        engine.busy = busy;
    }

    /** Starts a task that runs one update cycle. */
    public void refresh() {
        // Each call starts a new thread and returns at once.
        new Thread(new ShutdownTask(this)).start();
    }

    /** Brings the scale bar up to date with the view and repaints it. */
    public void update() {
        // The scale is brought up to date before repaint asks for a paint.
        view.scaleBar.updateScale(view);
        view.repaint();
    }
}
