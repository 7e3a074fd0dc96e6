/*
 * Sets a bitmap as wallpaper, scaling and centre-cropping it to the screen for lock or combined
 * targets and passing it unchanged for the system target. setWallpaper builds the image, then
 * either hands it straight to WallpaperManager or, for the lock screen on MIUI, saves it to cache
 * and opens a wallpaper activity. From an Activity it suspends until continueSetWallpaper is
 * handed the matching activity result and resumes it through the shared waiting field.
 */
package me.velraren.awsl.utils

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.Log

import androidx.core.content.FileProvider

import java.io.File

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import me.velraren.ext.displayWidthPixels
import me.velraren.ext.realHeightPixels
import me.velraren.ext.saveTo
import me.velraren.ext.withIo
import me.velraren.onactivityresult.ActivityResult
import me.velraren.utils.RomUtil

/**
 * Tag that continueSetWallpaper uses to pick out the wallpaper activity's result from any other
 * result.
 */
private const val REQUEST_CODE_SET_WALLPAPER = 10000

/**
 * The suspended setWallpaper caller. It holds one continuation at a time, and a new assignment
 * replaces the old one.
 */
private var waiting: Continuation<ActivityResult>? = null

/**
 * Returns false for other request codes so the caller can handle them. It clears waiting after
 * resuming, so a repeated result finds nothing to resume.
 */
fun continueSetWallpaper(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
): Boolean {
    if (requestCode != REQUEST_CODE_SET_WALLPAPER) return false

    waiting?.resume(ActivityResult(requestCode, resultCode, data))
    waiting = null
    return true
}

/**
 * Returns true once the bitmap is set or an intent is started, and false if any step throws.
 */
suspend fun Context.setWallpaper(
    bm: Bitmap,
    flag: Int
): Boolean = withIo {
    var full: Bitmap? = null

    try {
        full = createWallpaperBitmap(bm, flag)

        Log.d("setWallpaper", "fullImage: ${full.width} x ${full.height}")

        val wallpaperMgr = getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager
        wallpaperMgr.suggestDesiredDimensions(displayWidthPixels, realHeightPixels)

        // Only the MIUI lock-screen case goes through an intent. All other cases set the bitmap
        // directly.
        if (!notAllowed(flag)) {
            // The overload that takes a flag needs API N. Older versions call setBitmap without a
            // flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperMgr.setBitmap(full, null, false, flag)
            } else {
                wallpaperMgr.setBitmap(full)
            }
            true
        } else {
            val intent = getSetWallpaperIntent(wallpaperMgr, full)
            if (this is Activity) {
                this.startActivityForResult(intent, REQUEST_CODE_SET_WALLPAPER)

                // resumed from continueSetWallpaper once the activity result arrives
                val result = suspendCoroutine<ActivityResult> {
                    waiting = it
                }
                result.resultCode == Activity.RESULT_CANCELED
            } else {
                startActivity(intent)
                true
            }
        }
    } catch (e: Exception) {
        Log.e(
            "WallpaperUtils",
            e.message ?: e.toString(),
            e
        )
        false
    } finally {
        // full is bm itself for FLAG_SYSTEM, so only a separate copy is recycled.
        if (full != null && full != bm) {
            full.recycle()
        }
    }
}

private fun Context.createWallpaperBitmap(
    bm: Bitmap,
    flag: Int
): Bitmap {
    Log.d("setWallpaper", "origin: ${bm.width} x ${bm.height}")

    val screenWidth = displayWidthPixels
    val screenHeight = realHeightPixels

    Log.d("setWallpaper", "screen: $screenWidth x $screenHeight")

    if (flag == WallpaperManager.FLAG_SYSTEM) {
        return bm
    }

    // Scales to screen height first. Example: a 1000x1000 image on a 1080x2400 screen gives w =
    // 2400, h = 2400, x = 660, y = 0, so the crop is the centred 1080x2400.
    var w = (screenHeight.toFloat() / bm.height * bm.width).toInt()
    var h: Int
    // If matching the height leaves the image too narrow, it scales to the width instead so that
    // both sides cover the screen.
    if (w < screenWidth) {
        w = screenWidth
        h = (screenWidth.toFloat() / bm.width * bm.height).toInt()
    } else {
        h = screenHeight
    }

    val scale = Bitmap.createScaledBitmap(bm, w, h, true)
    Log.d("setWallpaper", "scaled: ${scale.width} x ${scale.height}")
    val x = (w - screenWidth) / 2
    val y = (h - screenHeight) / 2
    Log.d("setWallpaper", "x = $x y = $y")

    val b = Bitmap.createBitmap(scale, x, y, screenWidth, screenHeight)

    // The scaled copy is freed unless it is the input itself or is returned as the crop.
    if (scale !== b && scale !== bm) {
        scale.recycle()
    }
    return b
}

/**
 * True only for FLAG_LOCK on MIUI.
 */
private fun notAllowed(flag: Int): Boolean {
    if (flag != WallpaperManager.FLAG_LOCK) {
        return false
    }

    if (!RomUtil.isMiui()) {
        return false
    }

    return true
}

@Suppress("NewApi")
private fun Context.getSetWallpaperIntent(
    wallpaperMgr: WallpaperManager,
    bm: Bitmap
): Intent {
    // The millisecond timestamp keeps each export apart. The FileProvider authority and this cache
    // path must agree for getUriForFile to succeed.
    val w = File(cacheDir, "w_temp/${System.currentTimeMillis()}.png")
    bm.saveTo(w)
    val uri = FileProvider.getUriForFile(this, "me.velraren.awsl.fileprovider", w)

    // MIUI uses the theme manager's detail activity, with read permission granted on the content
    // URI.
    return if (RomUtil.isMiui()) {
        val component = ComponentName(
            "com.android.thememanager",
            "com.android.thememanager.activity.WallpaperDetailActivity"
        )
        val intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL").apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(uri, "image/*")
            putExtra("mimeType", "image/*")
            setComponent(component)
        }
        intent
    } else {
        // Other ROMs use the system crop-and-set intent for the same URI.
        val intent = wallpaperMgr.getCropAndSetWallpaperIntent(uri)
        intent
    }
}
