/*
 * A null download stops here after a listener message, so applyWallpaper only ever receives a
 * bitmap. screenHeight is passed through unchanged.
 */
package wallpaper

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

// Downloads the wallpaper image and applies it
internal suspend fun CoroutineScope.bitmapLoadLambda(
    receiver: WallpaperHelper,
    imageUrl: String,
    screenHeight: Int,
) {
    val bmp = receiver.downloadWallpaper(imageUrl)
    if (bmp == null) {
         receiver.listener?.showMessage("下载失败")
        return
    }
    receiver.applyWallpaper(bmp, screenHeight)
}
