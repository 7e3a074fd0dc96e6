/*
 * Tells a MainActivity to update its content height: kinds 0 and 1 pass true, and any other kind
 * passes false.
 */
package app.ui.handlers;

import me.velraren.awsl.ui.main.MainActivity;

public final class ActivityRunnable implements Runnable {
  public final int kind;
  public final MainActivity activity;

  public ActivityRunnable(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void run() {
    MainActivity activity = this.activity;
    // Example: kind 1 calls updateContentHeight(true), and kind 7 calls
    // updateContentHeight(false).
    switch (kind) {
      case 0: {
        int i = MainActivity.DEFAULT_SCROLL_MODE;
        activity.updateContentHeight(true);
        break;
      }
      case 1: {
        int i = MainActivity.DEFAULT_SCROLL_MODE;
        activity.updateContentHeight(true);
        break;
      }
      default: {
        int i = MainActivity.DEFAULT_SCROLL_MODE;
        activity.updateContentHeight(false);
      }
    }
  }
}
