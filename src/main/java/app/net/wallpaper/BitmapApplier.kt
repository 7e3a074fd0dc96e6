/*
 * Crops the source bitmap with CryptoUtils.cropToScreen and applies it as wallpaper, returning
 * whether that path reported success. WallpaperManager normally sets it directly. When flags is 2
 * and InputDialogFactory.isMiui() is true, an intent from CryptoUtils.createWallpaperIntent is
 * started instead. Any exception yields false.
 */
package app.net.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import app.core.util.ErrorLogger
import app.result.ActivityResult
import app.util.device.InputDialogFactory
import db.room.CryptoUtils
import kotlin.coroutines.suspendCoroutine

internal object BitmapApplier {
    suspend fun apply(context: Context, source: Bitmap, flags: Int): Boolean {
        var cropped: Bitmap? = null
        try {
            cropped = CryptoUtils.cropToScreen(context, source, flags)
            cropped.width
            cropped.height
            val wallpaperManager = context.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager
            wallpaperManager.suggestDesiredDimensions(ErrorLogger.screenWidth(context), ErrorLogger.screenHeight(context))
            // The direct path runs unless flags equals 2 and isMiui() also holds. For example,
            // flags 1 always sets the wallpaper directly.
            if (flags != 2 || !InputDialogFactory.isMiui()) {
                // Only API 24 and later accept the which-flags argument. Older versions set the
                // system wallpaper and ignore flags.
                if (Build.VERSION.SDK_INT >= 24) {
                    wallpaperManager.setBitmap(cropped, null, true, flags)
                } else {
                    wallpaperManager.setBitmap(cropped)
                }
                return true
            }
            val intent = CryptoUtils.createWallpaperIntent(context, wallpaperManager, cropped)
            // Only an Activity can receive a result, so any other context reports success as soon
            // as the intent starts.
            if (context !is Activity) {
                context.startActivity(intent)
                return true
            }
            context.startActivityForResult(intent, 10000)
            // Suspends until the started activity delivers its result
            val result = suspendCoroutine<ActivityResult> { CryptoUtils.pendingContinuation = it }
            if (result.resultCode != 0) {
                return false
            }
            return true
        } catch (e: Exception) {
            val msg = e.message ?: e.toString()
            Log.e("WallpaperUtils", msg, e)
            return false
        } finally {
            // Recycling is skipped when cropToScreen returned the source itself, because the
            // caller still holds that bitmap.
            if (cropped != null && cropped != source) {
                cropped.recycle()
            }
        }
    }
}
