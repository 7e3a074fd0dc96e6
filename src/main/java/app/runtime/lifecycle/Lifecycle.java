/*
 * Minimal contract: report whether something is active, and shut it down.
 */
package app.runtime.lifecycle;

public interface Lifecycle {

    boolean isActive();

    void shutdown();
}
