/*
 * Passes a flag to the action builder, marking whether the notification action needs device
 * authentication first.
 */
package androidx.core.app;

import android.app.Notification;

public final class ActionBuilderCompat {
  public static void setActionAuthenticationRequired(Notification.Action.Builder builder, boolean authenticationRequired) {
    builder.setAuthenticationRequired(authenticationRequired);
  }
}
