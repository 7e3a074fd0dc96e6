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
import app.common.util.ViewUtils
import kotlinx.coroutines.launch
import me.velraren.awsl.R
import app.sync.SearchMode
import me.velraren.base.BaseActivity
import me.velraren.util.DeviceUtils

class SetWallpaperActivity : BaseActivity() {

    private val flag by lazy {
        ReadSetFlagLambda(this)()
    }

    private val label by lazy {
        WallpaperTypeLabel(this)()
    }

    private val viewModel: SetWallpaperVM by ViewUtils.lazyViewModel(this, SetWallpaperVM::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.wallpaper.observe(this, WallpaperDownloadObserver(this))
        viewModel.finishEvent.observe(this, ActivityFinishObserver(this))
        // Only a lock-only flag searches for a lock image. System-only and combined flags both use
        // the main-screen search.
        if (flag == WallpaperManager.FLAG_LOCK) {
            viewModel.loadWallpaper(SearchMode.FOR_LOCK)
        } else {
            viewModel.loadWallpaper(SearchMode.FOR_MAIN)
        }
    }

    private fun setWallpaper(bitmap: Bitmap) = lifecycleScope.launch(block = SetWallpaperCoroutine(this, bitmap))

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ViewUtils.handleActivityResult(requestCode, resultCode, data)
    }

    companion object {

        @TargetApi(Build.VERSION_CODES.N_MR1)
        private fun createShortcut(context: Context, label: String, flag: Int, @DrawableRes iconRes: Int): ShortcutInfo {
            return ShortcutInfo.Builder(context, label)
                .setIntent(Intent(context, SetWallpaperActivity::class.java).apply {
                    // Launcher shortcuts need an action on their intent, and NEW_TASK is needed
                    // because they are started from outside any task.
                    action = Intent.ACTION_VIEW
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("extra.setFlag", flag)
                })
                .setIcon(Icon.createWithResource(context, iconRes))
                .setShortLabel(label.take(10))
                .setLongLabel(label.take(10))
                .build()
        }


        @RequiresApi(Build.VERSION_CODES.N_MR1)
        fun publishShortcuts(context: Context) {
            // getSystemService can return null, and then no shortcuts are published.
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            shortcutManager?.dynamicShortcuts = mutableListOf<ShortcutInfo>().apply {
                this += createShortcut(context, "随机壁纸", WallpaperManager.FLAG_SYSTEM, R.drawable.ic_shortcut_home)
                this += createShortcut(context, "随机锁屏", WallpaperManager.FLAG_LOCK, R.drawable.ic_shortcut_lock)
                // The combined home and lock shortcut is only added when
                // DeviceUtils.isLockSupported() returns false.
                if (!DeviceUtils.isLockSupported()) {
                    this += createShortcut(context, "随机壁纸+锁屏", WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK, R.drawable.ic_shortcut_both)
                }
            }
        }
    }

}
