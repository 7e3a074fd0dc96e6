/*
 * Acts as both click and change listener for entries on the settings screen. A change is vetoed
 * when the new value's text contains "Pro" and the session does not report pro status, and the
 * user is then sent to the donate screen. Clicks dispatch on the action code: 0 opens the
 * auto-change settings, 1 deletes an image disk cache directory under the app cache behind a
 * progress dialog, and any other code logs the user out. Codes other than 0 also finish the
 * hosting activity.
 */
package app.ui.actions

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.preference.Preference
import app.cache.ProgressDialog
import app.wallpaper3.UserSession
import me.velraren.awsl.ui.SettingsFragment
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.settings.AutoChangeSettingsActivity
import java.io.File
import kotlin.io.deleteRecursively

class SettingsPreferenceListener(
    val fragment: SettingsFragment,
    val action: Int,
) : Preference.OnPreferenceClickListener,
    Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        // Returning false keeps the old value, so a non-pro user's choice of a Pro option is not
        // saved. A null session status counts as not pro.
        if (newValue.toString().contains("Pro")) {
            val isPro = UserSession.mediatorUser.value ?: false
            if (!isPro) {
                Toast.makeText(fragment.requireContext(), "解锁高级版后才能使用收藏作为随机源", Toast.LENGTH_SHORT)
                    .show()
                fragment.requireContext().apply {
                    startActivity(
                        Intent(
                            this,
                            DonateActivity::class.java
                        )
                    )
                }
            }
            return isPro
        }
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (action) {
            0 -> {
                fragment.requireContext().apply {
                    startActivity(Intent(this, AutoChangeSettingsActivity::class.java))
                }
                return true
            }
            1 -> {
                val context = fragment.activity
                context?.apply {
                    ProgressDialog.show(this, "正在清除", false)
                    // Glide's default disk cache directory
                    val baseCacheDir = cacheDir
                    // The directory is created if it is missing. takeIf yields null when the path
                    // is neither an existing directory nor creatable, and a null cacheDir also
                    // leads to null.
                    val diskCacheDir = if (baseCacheDir != null) {
                        File(baseCacheDir, "image_manager_disk_cache").takeIf { it.isDirectory || it.mkdirs() }
                    } else {
                        if (Log.isLoggable("Glide", Log.ERROR)) {
                            Log.e("Glide", "default disk cache dir is null")
                        }
                        null
                    }
                    // deleteRecursively also removes the directory itself and returns false if any
                    // file could not be deleted. A null directory leaves isSuccess null, which is
                    // reported as failure.
                    val isSuccess = diskCacheDir?.deleteRecursively()
                    ProgressDialog.dismiss(this)
                    if (isSuccess == true) {
                        Toast.makeText(context, "清除成功", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, "清除失败", Toast.LENGTH_SHORT).show()
                    }
                    finish()
                    return true
                }
            }
            else -> {
                val context = fragment.activity
                context?.apply {
                    UserSession.logout()
                    finish()
                    return true
                }
            }
        }
        // Reached only when the fragment has no activity: the apply blocks in case 1 and the else
        // branch are then skipped, and the click is reported as unhandled.
        return false
    }

}
