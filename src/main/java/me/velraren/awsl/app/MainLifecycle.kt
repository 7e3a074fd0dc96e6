/*
 * Handles main-activity resumes: the first one in the process may prompt for privacy consent, and
 * each one on Android 7.1 and later refreshes the wallpaper dynamic shortcut.
 */
package me.velraren.awsl.app

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import me.velraren.awsl.prefs.AppPrefs
import me.velraren.awsl.ui.main.PrivacyDialog
import me.velraren.awsl.ui.wallpaper.SetWallpaperActivity

object MainLifecycle {

    /**
     * Lives in a singleton, so it resets only when the process restarts.
     */
    private var isFirstResume = true

    fun onResume(activity: AppCompatActivity): AppCompatActivity {
        if (isFirstResume) {
            isFirstResume = false
            onFirstResume(activity)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            SetWallpaperActivity.createDynamicShortcutN(activity)
        }
        return activity
    }

    // 首次进入的回调
    // 1. 确认隐私协议用户是否同意, 提示下用户
    private fun onFirstResume(activity: AppCompatActivity): AppCompatActivity {
        // 提醒用户隐私协议问题
        if (!AppPrefs.default.agreePrivacy) {
            PrivacyDialog.show(activity.supportFragmentManager)
        }
        return activity
    }
}
