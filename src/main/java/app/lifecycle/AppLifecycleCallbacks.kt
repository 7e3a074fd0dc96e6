/*
 * Shows a non-cancelable privacy dialog and publishes dynamic shortcuts when the main activity
 * resumes, and does nothing on any other lifecycle event. The dialog is shown only once for each
 * time the shared LaunchState.pendingPrivacy flag is set, and only while SettingsStore reports no
 * agreement. On API 25 and above, shortcuts are rebuilt on every resume.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import app.launcher.LaunchState
import app.settings.SettingsStore
import app.util.device.InputDialogFactory
import app.ui.handlers.PrivacyClickListener
import me.velraren.awsl.ui.main.MainActivity
import me.velraren.awsl.ui.main.PrivacyDialog
import me.velraren.awsl.ui.wallpaper.SetWallpaperActivity

/**
 * A single instance serves every activity it is registered for; only onActivityResumed has a body.
 */
object AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) {
            val activity = activity as AppCompatActivity

            // apply returns the flag's value as it was before its block clears it, so this reads
            // and resets in one step, and a later resume sees false.
            if (LaunchState.pendingPrivacy.apply { LaunchState.pendingPrivacy = false }){
                val settings = SettingsStore.instance
                if (!settings.agreePrivacy) {
                    val spanned =
                        Html.fromHtml("请你务必审慎阅读、充分理解“隐私保护政策”各条款。<br/><br/>为了向你提供账号登录、壁纸收藏等服务，本应用需要你提供少量个人信息，详细可点击<font color='#D81B60'>《隐私保护政策》</font>进行了解。<br/>如你同意，请点击“同意”开始使用服务。")
                    val manager = activity.supportFragmentManager
                    // An already attached dialog found by its tag is reused, so a second one is
                    // not stacked on top.
                    var privacyDialog =
                        manager.findFragmentByTag("privacyDialog") as? PrivacyDialog
                    if (privacyDialog == null) privacyDialog = PrivacyDialog()
                    privacyDialog.setContent("隐私保护政策", spanned, "同意", "再看看")
                    privacyDialog.onMessageClick = PrivacyClickListener(privacyDialog, 0)
                    privacyDialog.onConfirm = PrivacyClickListener(privacyDialog, 1)
                    // Calling show on an added fragment throws, so it is skipped here, while the
                    // content and handlers above are still refreshed.
                    if (!privacyDialog.isAdded) privacyDialog.show(manager, "privacyDialog")
                    // With cancel off, back-press and outside touches cannot dismiss the dialog,
                    // so only its buttons can.
                    privacyDialog.isCancelable = false
                }
            }

            // Dynamic shortcuts need API 25
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val favoriteSource = SetWallpaperActivity.Companion
                // A null service means no shortcuts are published.
                val systemService: ShortcutManager? = activity.getSystemService(ShortcutManager::class.java)
                if (systemService != null) {

                    val shortcuts = mutableListOf<ShortcutInfo>(
                        InputDialogFactory.buildShortcutInfo(activity, "随机壁纸", 1),
                        InputDialogFactory.buildShortcutInfo(activity, "随机锁屏", 2),
                    )

                    // The combined wallpaper+lock-screen shortcut is added only when
                    // the ROM is not MIUI.
                    if (!InputDialogFactory.isMiui()) {
                        shortcuts.addAll(
                            listOf(
                                InputDialogFactory.buildShortcutInfo(activity, "随机壁纸+锁屏", 3)
                            )
                        )
                    }

                    // Assigning dynamicShortcuts replaces the app's whole dynamic set, so a MIUI
                    // device ends with two and any other device with three.
                    systemService.dynamicShortcuts = shortcuts
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
