/*
 * Picks a wallpaper from the WallpaperRandom source, downloads it through Glide, decrypts and
 * decodes it into a bitmap, then applies it with the requested WallpaperManager flag. Each stage
 * reports to the shared callback through step messages, download progress, and a final success or
 * failure. setCallback should run before changeWallpaper, because it also hands the same callback
 * to the random source, and an unset callback silences all reports. The chosen wallpaper is kept
 * in a field so the success callback can return it.
 */
package me.velraren.awsl.engine

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.glide.GlideClient
import me.velraren.awsl.glide.awaitBitmap
import me.velraren.awsl.glide.awaitDownload
import me.velraren.awsl.glide.decryptIfNecessary
import me.velraren.awsl.utils.setWallpaper

class WallpaperHelper(
    private val context: Context,
    private val random: WallpaperRandom
) {
    var enableR16 = true
    companion object {
        private const val TAG = "WallpaperHelper"
    }

    private var cb: SetWallpaperCallback? = null

    private var wallpaper: Wallpaper? = null

    fun setCallback(cb: SetWallpaperCallback) {
        this.cb = cb
        random.setCallback(cb)
    }

    suspend fun changeWallpaper(flag: Int) = withContext(Dispatchers.Main){
        // 宽高比超过 1.6 的图片会重新获取，最多重试三次
        var limit = 3
        var wallpaper: Wallpaper = random.next(enableR16) ?: return@withContext
        // With limit 3, up to three redraws happen: for example, 1920x1080 gives a ratio of 1.78
        // and is redrawn, but the fourth draw is kept even if it is still too wide. A null draw
        // returns without any callback.
        while (limit-- > 0 && (wallpaper.width.toFloat() / wallpaper.height) > 1.6) {
            wallpaper = random.next(enableR16) ?: return@withContext
        }
        this@WallpaperHelper.wallpaper = wallpaper
        setWallpaper(wallpaper.url, flag)
    }

    private suspend fun setWallpaper(url: String, flag: Int) = withContext(Dispatchers.Main) {
        val bm = downloadWallpaper(url)
        if (bm == null) {
            cb?.onFail("下载失败")
            return@withContext
        }
        setWallpaper(bm, flag)
    }

    private suspend fun setWallpaper(bm: Bitmap, flag: Int) {
        cb?.onStep("正在设置" + flag.toText())
        // Below Android N, the requested flag is ignored and 1 is passed instead.
        val f = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            1
        } else {
            flag
        }
        val result = context.setWallpaper(bm, f)
        if (result) {
            cb?.onSuccess(wallpaper)
        } else {
            cb?.onFail("设置失败")
        }
    }

    private suspend fun downloadWallpaper(url: String): Bitmap? {
        cb?.onStep("正在下载壁纸")
        val handler = Handler(Looper.getMainLooper())
        val observer = Observer<Int> {
            handler.post {
                cb?.onDownloadProgress(it)
            }
        }
        val manager = Glide.with(context)

        GlideClient.register(url).observeForever(observer)
        val file = try {
            manager.awaitDownload(url)
        } finally {
            // This runs in finally so the forever observer is removed even when the download
            // throws or is cancelled.
            GlideClient.register(url).removeObserver(observer)
        }
        if (file == null) {
            Log.w(TAG, "download file fail")
            return null
        }
        if (!file.decryptIfNecessary(context)) {
            Log.w(TAG, "decrypt file fail")
            return null
        }
        val bm = manager.awaitBitmap(file)
        if (bm == null) {
            Log.w(TAG, "decode file fail")
            return null
        }
        return bm
    }

    private fun Int.toText(): String {
        // Flags other than system or lock give an empty label.
        return when (this) {
            WallpaperManager.FLAG_SYSTEM -> "壁纸"
            WallpaperManager.FLAG_LOCK -> "锁屏"
            else -> ""
        }
    }
}
