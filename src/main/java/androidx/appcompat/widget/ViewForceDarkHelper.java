/*
 * Turns off the platform's automatic dark theming for one given view.
 */
package androidx.appcompat.widget;

import android.view.View;

public final class ViewForceDarkHelper {
  public static void disableForceDark(View view) {
    view.setForceDarkAllowed(false);
  }
}
