/*
 * Runs the wrapped task until it completes once and then clears it, swallowing every throwable and
 * printing all except NoClassDefFoundError.
 */
package ui2;

public final class SafeRunnable implements Runnable {
    public Runnable task;
    public final long delayMillis;
    public SafeRunnable(Runnable runnable, long millis) {
        task = runnable;
        delayMillis = millis;
    }
    @Override
    final public void run() {
        try {
            if (task != null) {
                task.run();
                // This is skipped when the task throws, so a failed task is kept and runs again on
                // the next call.
                task = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError))  {
                e.printStackTrace();
            }
        }
    }
}
