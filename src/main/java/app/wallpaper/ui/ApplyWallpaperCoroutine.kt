/*
 * Applies a bitmap as wallpaper on Dispatchers.IO, then, on success, records the id of the
 * wallpaper on screen as the home and/or lock wallpaper. It then runs onDone and shows a toast for
 * success or failure. Everything after withContext runs back in the caller's context, including
 * the activity calls and toasts.
 */
package app.wallpaper.ui

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.widget.Toast
import app.account.actions.DeferredAction
import app.lifecycle.RequestBuilderHolder
import app.core.util.ErrorLogger
import app.net.wallpaper.BitmapApplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.ui.wallpaper.WallpaperActivity

internal suspend fun applyWallpaperCoroutine(
    activity: WallpaperActivity,
    bitmap: Bitmap,
    flags: Int,
    onDone: DeferredAction,
) {
    val wallpapers = WallpaperActivity.wallpapers
    val ok = withContext(Dispatchers.IO) { BitmapApplier.apply(activity, bitmap, flags) }
    if (ok) {
        val wallpaper = activity.currentWallpaper()
        if (wallpaper != null) {
            val vm = activity.viewModel
            val id = wallpaper.id
            // Remember which wallpaper is now on the home and the lock screen
            if (flags != 0) {
                // Bits follow WallpaperManager, where FLAG_SYSTEM is 1 and FLAG_LOCK is 2. Flags 3
                // records the id for both screens and flushes twice. A null current wallpaper
                // records nothing but still runs onDone.
                if ((flags and 1) == 1) {
                    RequestBuilderHolder.reqBuilder.uwBuilder.setMainWid(id)
                    RequestBuilderHolder.flush()
                }
                if ((flags and 2) == 2) {
                    RequestBuilderHolder.reqBuilder.uwBuilder.setLockWid(id)
                    RequestBuilderHolder.flush()
                }
            }
        }
        onDone()
        // This is skipped only when flags is exactly FLAG_LOCK (2), so flags 1 or 3 still call
        // ErrorLogger.report.
        if (flags != WallpaperManager.FLAG_LOCK) {
            ErrorLogger.report(activity)
        }
        Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show()
    } else {
        onDone()
        Toast.makeText(activity, "设置失败", Toast.LENGTH_SHORT).show()
    }
}
