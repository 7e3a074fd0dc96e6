/*
 * Handles two preference clicks by mode. Mode 1 logs out and finishes the host activity; mode 0
 * deletes Glide's photo cache behind a progress dialog, toasts the result and finishes. Both modes
 * return false if the fragment has no activity, and true otherwise.
 */
package unnamed

import android.widget.Toast
import androidx.preference.Preference
import android.app.Activity
import app.cache.ProgressDialog as ProgressDialogs
import app.wallpaper3.UserSession
import com.bumptech.glide.Glide
import me.velraren.awsl.ui.SettingsFragment

class SettingsPreferenceClick(val mode: Int, val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
  override fun onPreferenceClick(preference: Preference): Boolean {
    if (mode != 0) {
      if (mode != 1) throw NullPointerException()
      val activity = fragment.activity ?: return false
      activity.also {
        UserSession.logout()
        it.finish()
      }
    } else {
      val activity = fragment.activity ?: return false
      val ctx = activity
      ProgressDialogs.show(ctx, "")
      // cachedDeleted is null when there is no cache directory, and the toast treats that the same
      // as a failed delete.
      val cachedDeleted = Glide.getPhotoCacheDir(ctx)?.deleteRecursively()
      ProgressDialogs.dismissFor(ctx)
      Toast.makeText(ctx, if (cachedDeleted == true) "" else "", Toast.LENGTH_SHORT).show()
      activity.finish()
    }
    return true
  }
}

/** Hides the progress shown for activity. */
private fun ProgressDialogs.dismissFor(activity: Activity) = dismiss(activity)
