/*
 * Holds at most one pending dialog per activity, since a second put for the same activity replaces
 * the first.
 */
package app.dialog

import android.app.Activity
import me.velraren.dialog.CommonDialog

object CommonDialogSuspender {
    /** Dialogs still waiting per activity; me.velraren.ext.ActivityLocalObserver drops an activity's entry when it is destroyed. */
    val pendingDialogs = HashMap<Activity, CommonDialog>()
}
