/*
 * Lifecycle stub with one shared instance that always reports active and does nothing on shutdown.
 */
package app.runtime.lifecycle;

public final class NoOpHandler implements Lifecycle {

    public static final NoOpHandler instance = new NoOpHandler();

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void shutdown() {
    }
}
