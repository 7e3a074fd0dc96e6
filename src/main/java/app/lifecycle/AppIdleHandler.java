/*
 * Main-thread idle callback that holds an app reference; queueIdle returns false, so the message
 * queue removes it after its first run.
 */
package app.lifecycle;

import android.os.MessageQueue;

import me.velraren.awsl.app.AwslApp;

public final class AppIdleHandler implements MessageQueue.IdleHandler {

    public final AwslApp app;

    public AppIdleHandler(AwslApp app) {
        this.app = app;
    }

    @Override
    public boolean queueIdle() {
        AwslApp current = AwslApp.instance;
        return false;
    }
}
