package unnamed

import android.widget.Toast
import androidx.preference.Preference
import app.cache.ProgressDialogs
import app.sync.UserSession
import d.b.a.c_2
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
      val cachedDeleted = c_2.b(ctx)?.deleteRecursively()
      ProgressDialogs.dismissFor(ctx)
      Toast.makeText(ctx, if (cachedDeleted == true) "" else "", Toast.LENGTH_SHORT).show()
      activity.finish()
    }
    return true
  }
}
