/*
 * Downloads a wallpaper image, prepares it in the cache, decodes it, and applies it to the home or
 * lock screen, reporting progress, success or error to an optional listener. next() runs a
 * WallpaperLoopLambda on the main dispatcher, which picks a wallpaper through random, stores it in
 * wallpaper and passes its URL on. applyWallpaper later reports that stored wallpaper to
 * onSuccess. A downloaded file is decoded only after copyToCache succeeds on it.
 */
package wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.net.wallpaper.BitmapApplier
import app.core.util.loadAsFile
import app.core.util.loadBitmap
import app.wallpaper.copyToCache
import app.wallpaper.LiveDataCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.entity.Wallpaper

class WallpaperHelper(
    private val context: Context,
    val random: ActivityClickHandler
) {
    /**
     * Holds the wallpaper last chosen by WallpaperLoopLambda, and is handed to the listener after
     * a successful apply.
     */
    var wallpaper: Wallpaper? = null
    /**
     * Passed to random.nextRandom on every pick.
     */
    var autoNext: Boolean = true
    var listener: GroupSelectHandler? = null

    suspend fun downloadWallpaper(url: String): Bitmap? {
        // Read once, so the progress message goes to the listener that was set when the call
        // started.
        val listener = listener
        listener?.onProgress("正在下载壁纸")
        val handler = Handler(Looper.getMainLooper())
        val downloadObserver = KindObserver(0, handler, this)

        val requestManager = Glide.with(context)

        // The observer stays attached only while the file loads; the finally removes it even if
        // loading throws or the coroutine is cancelled.
        LiveDataCache.getLiveData(url).observeForever(downloadObserver)
        val file = try {
            loadAsFile(requestManager, url)
        } finally {
            LiveDataCache.getLiveData(url).removeObserver(downloadObserver)
        }

        // Each failing step logs a warning and returns null, so the caller never receives a
        // partial result.
        if (file == null) {
            Log.w("WallpaperHelper", "download file fail")
            return null
        }

        val decrypted = withContext(Dispatchers.IO) { copyToCache(file, context) }
        if (!decrypted) {
            Log.w("WallpaperHelper", "decrypt file fail")
            return null
        }

        // The image is decoded at its original size, with no scaling to the screen.
        val bitmap = loadBitmap(requestManager, file, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        if (bitmap == null) {
            Log.w("WallpaperHelper", "decode file fail")
            return null
        }
        return bitmap
    }

    suspend fun applyWallpaper(bitmap: Bitmap, which: Int) {
        // A value of 3 (both screens) gets an empty label, so the message reads just 正在设置.
        val whichLabel = when (which) {
            1 -> "壁纸"
            2 -> "锁屏"
            else -> ""
        }
        listener?.onProgress("正在设置$whichLabel")

        // The which flag needs API 24
        val safeWhich = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // On those older versions a lock-only request of 2 is turned into 1, so the home
            // screen is set instead.
            1
        } else {
            which
        }
        // The apply runs on IO, and its boolean result decides whether onSuccess or onError is
        // called.
        val applied = withContext(
            Dispatchers.IO
        ) { BitmapApplier.apply(context, bitmap, safeWhich) }
        if (applied) {
            listener?.onSuccess(wallpaper)
        } else {
            listener?.onError("设置失败")
        }
    }

    /**
     * Picks a random wallpaper from [random] and sets it; which is 1 (home), 2 (lock) or 3 (both).
     */
    suspend fun next(which: Int = 1) = withContext(Dispatchers.Main, WallpaperLoopLambda(this, which))
}
