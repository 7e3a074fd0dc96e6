/*
 * Runs one random wallpaper change, started from a launcher shortcut, and then closes. The
 * requested screen flag decides which source the view model loads from. The loaded wallpaper
 * reaches an observer, which downloads it through a lazily built helper and passes the bitmap to a
 * coroutine that applies it with the same flag. The helper reports back through a listener that
 * records usage, stores history and finishes with a message. A failure message from the view model
 * or the helper also finishes the screen, and the companion publishes the shortcuts whose intent
 * extra supplies the flag.
 */
package me.velraren.awsl.ui.wallpaper

import android.annotation.TargetApi
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import viewmodel.ViewModelHelper as ViewUtils
import kotlinx.coroutines.launch
import me.velraren.awsl.R
import app.sync.SearchMode
import me.velraren.base.BaseActivity
import app.util.device.InputDialogFactory as DeviceUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import app.account.actions.DeferredAction
import app.wallpaper3.DispatchFunction0
import app.worker.AutoChangeScheduler
import helper.ActivityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.db.dataobj.toDbHistory
import me.velraren.awsl.entity.Wallpaper
import wallpaper.GroupSelectHandler
import wallpaper.WallpaperHelper

class SetWallpaperActivity : BaseActivity() {

    /**
     * Read once on first use and cached for the activity's life, so the label, the mode, the load
     * choice and the applied flag all share this one value.
     */
    private val flag by lazy {
        ReadSetFlagLambda(this)()
    }

    /**
     * Built from flag on first use, so it always names the same screens the bitmap was applied to.
     */
    private val label by lazy {
        WallpaperTypeLabel(this)()
    }

    private val viewModel: SetWallpaperVM by ViewUtils.lazyViewModel(this, SetWallpaperVM::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers are registered before the load is requested below.
        viewModel.wallpaper.observe(this, WallpaperDownloadObserver(this))
        viewModel.finishEvent.observe(this, ActivityFinishObserver(this))
        // Only the exact lock-only flag 2 picks the lock source; home flag 1 and the combined flag
        // 3 (1 or 2) both take FOR_MAIN.
        if (flag == WallpaperManager.FLAG_LOCK) {
            viewModel.loadWallpaper(SearchMode.FOR_LOCK)
        } else {
            viewModel.loadWallpaper(SearchMode.FOR_MAIN)
        }
    }

    /**
     * Launched in lifecycleScope, so applying is cancelled if the activity is destroyed first.
     */
    private fun applyWallpaper(bitmap: Bitmap) = lifecycleScope.launch(block = SetWallpaperCoroutine(this, bitmap))

    /** The view model, as the load action names it. */
    val helper: SetWallpaperVM get() = viewModel

    /** Which screen's random source is searched: only a lock-only flag searches for a lock image. */
    val mode: SearchMode get() = if (flag == WallpaperManager.FLAG_LOCK) SearchMode.FOR_LOCK else SearchMode.FOR_MAIN

    /** Downloads and sets the picked wallpaper (the auto-change worker's helper; its random source is not used here). */
    private val wallpaperHelper by lazy {
        WallpaperHelper(this, AutoChangeScheduler.random).also { it.listener = ChangeListener(this) }
    }

    private fun showAndFinish(msg: String?) {
        // A null or blank message skips the toast, but the screen still finishes.
        if (!msg.isNullOrBlank()) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        finish()
    }

    /** The shortcut's flag: 1 home, 2 lock, 3 both (1 when missing). */
    private class ReadSetFlagLambda(private val activity: SetWallpaperActivity) : () -> Int {
        override fun invoke() = DispatchFunction0(activity, 14)() as Int
    }

    private class WallpaperTypeLabel(private val activity: SetWallpaperActivity) : () -> String {
        /**
         * With the combined flag 3, neither single case matches, so the else label naming both
         * screens is used.
         */
        override fun invoke() = when (activity.flag) {
            WallpaperManager.FLAG_SYSTEM -> "壁纸"
            WallpaperManager.FLAG_LOCK -> "锁屏"
            else -> "壁纸+锁屏"
        }
    }

    /** Downloads the picked wallpaper, then sets it. */
    private class WallpaperDownloadObserver(private val activity: SetWallpaperActivity) : Observer<Wallpaper> {
        override fun onChanged(value: Wallpaper) {
            activity.lifecycleScope.launch {
                val helper = activity.wallpaperHelper
                helper.wallpaper = value
                // A null bitmap ends the screen with the download-failure message instead of
                // applying anything.
                val bitmap = helper.downloadWallpaper(value.url)
                if (bitmap == null) activity.showAndFinish("下载失败") else activity.applyWallpaper(bitmap)
            }
        }
    }

    /** A message that ends the change: shown, then the screen finishes. */
    private class ActivityFinishObserver(private val activity: SetWallpaperActivity) : Observer<String> {
        override fun onChanged(value: String) = activity.showAndFinish(value)
    }

    private class SetWallpaperCoroutine(private val activity: SetWallpaperActivity, private val bitmap: Bitmap) : suspend (CoroutineScope) -> Unit {
        /**
         * The same cached flag that chose the source decides which screen or screens the bitmap is
         * set on.
         */
        override suspend fun invoke(scope: CoroutineScope) = activity.wallpaperHelper.applyWallpaper(bitmap, activity.flag)
    }

    /** Once set: the usage record and the history, then the screen finishes; a failure is shown. */
    private class ChangeListener(private val activity: SetWallpaperActivity) : GroupSelectHandler {
        override fun setWallpaperAsync(wallpaper: Wallpaper?) {
            // Usage is recorded on every completion callback, even when wallpaper is null; the
            // history save below runs only for a non-null wallpaper.
            activity.viewModel.recordUsage(activity.flag)
            activity.lifecycleScope.launch {
                // The history write runs on the IO dispatcher and is awaited, so the success
                // message and finish come only after it returns.
                if (wallpaper != null) withContext(Dispatchers.IO) { DeferredAction(3, activity.viewModel, wallpaper.toDbHistory())() }
                activity.showAndFinish("${activity.label}设置成功")
            }
        }

        /**
         * Progress reports and plain toasts from the helper are ignored; only errors and
         * completion end the screen.
         */
        override fun onDownloadProgress(progress: Int) {}

        override fun showToast(msg: String) {}

        override fun showError(error: String) = activity.showAndFinish(error)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the fade pair replaces the default exit transition on every
        // finish path, showAndFinish included.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded after the base handling, with every request code passed on
        // unchanged.
        ActivityHelper.handleActivityResult(requestCode, resultCode, data)
    }

    companion object {

        @TargetApi(Build.VERSION_CODES.N_MR1)
        private fun createShortcut(context: Context, label: String, flag: Int, @DrawableRes iconRes: Int): ShortcutInfo {
            // The label also serves as the shortcut id, so each published label must be distinct.
            return ShortcutInfo.Builder(context, label)
                .setIntent(Intent(context, SetWallpaperActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // This extra carries the screen flag to the launched activity.
                    putExtra("extra.setFlag", flag)
                })
                .setIcon(Icon.createWithResource(context, iconRes))
                .setShortLabel(label.take(10))
                .setLongLabel(label.take(10))
                .build()
        }


        @RequiresApi(Build.VERSION_CODES.N_MR1)
        fun publishShortcuts(context: Context) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            // Assigning dynamicShortcuts replaces the app's whole dynamic set; if the service is
            // null, nothing is published.
            shortcutManager?.dynamicShortcuts = mutableListOf<ShortcutInfo>().apply {
                this += createShortcut(context, "随机壁纸", WallpaperManager.FLAG_SYSTEM, R.drawable.ic_shortcut_home)
                this += createShortcut(context, "随机锁屏", WallpaperManager.FLAG_LOCK, R.drawable.ic_shortcut_lock)
                // The combined home and lock shortcut is only added when
                // DeviceUtils.isMiui() returns false.
                if (!DeviceUtils.isMiui()) {
                    // 1 or 2 gives 3, which the activity loads from the home source and applies to
                    // both screens.
                    this += createShortcut(context, "随机壁纸+锁屏", WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK, R.drawable.ic_shortcut_both)
                }
            }
        }
    }

}
