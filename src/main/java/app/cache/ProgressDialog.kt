/*
 * Shows and dismisses one reusable progress fragment per activity under the tag "Progress". On
 * first use for an activity, show registers the fragment in progressFragments and adds a
 * ProgressDismissObserver; every call then updates the cancelable flag and the message. dismiss
 * looks the fragment up and dismisses it.
 */
package app.cache

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import me.velraren.ProgressFragment

object ProgressDialog {
    /** The progress fragment shown for each activity; ProgressDismissObserver drops it on destroy. */
    val progressFragments = HashMap<Activity, ProgressFragment>()

    @JvmStatic
    fun show(activity: FragmentActivity, message: String, cancelable: Boolean = false) {
        if (activity.isFinishing) return
        var fragment = progressFragments[activity]
        if (fragment == null) {
            // Reuses a fragment already in the manager under the tag, so a second copy is not
            // added.
            val existing = activity.supportFragmentManager.findFragmentByTag("Progress") as? ProgressFragment
            fragment = existing ?: ProgressFragment()
            progressFragments[activity] = fragment
            activity.lifecycle.addObserver(ProgressDismissObserver(activity))
        }
        fragment.isCancelable = cancelable
        val bundle = fragment.arguments ?: Bundle().also { fragment.arguments = it }
        // The message is stored in the arguments in every case; a fragment that is already added
        // also gets its text set directly below.
        bundle.putString("extra.message", message)
        if (fragment.isAdded) {
            fragment.binding.messageText.text = message
        }
        if (!fragment.isAdded) {
            try {
                fragment.showNow(activity.supportFragmentManager, "Progress")
            } catch (e: Throwable) {
                Log.w("Progress", "show progress exception", e)
            }
        }
    }

    @JvmStatic
    fun dismiss(activity: Activity) {
        val fragment = progressFragments[activity]
        if (fragment != null) {
            try {
                fragment.dismiss()
            } catch (_: Exception) {
                // dismiss can throw, for example after the activity state is saved; this fallback
                // dismisses without that check.
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
