/*
 * On the activity's ON_DESTROY event, dismisses the progress fragment that ProgressDialog
 * registered for it and drops the map entry, so the map does not keep destroyed activities.
 */
package app.cache

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ProgressDismissObserver(private val activity: FragmentActivity) : GenericLifecycleObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            val fragment = ProgressDialog.progressFragments[activity]
            if (fragment != null) {
                try {
                    fragment.dismiss()
                } catch (_: Exception) {
                    fragment.dismissAllowingStateLoss()
                }
            }
            // Removal happens even when no fragment was found or dismissing threw.
            ProgressDialog.progressFragments.remove(activity)
        }
    }
}
