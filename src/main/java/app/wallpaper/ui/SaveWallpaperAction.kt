/*
 * Saves the current wallpaper to the gallery, either the displayed Bitmap or the original
 * downloaded to a file, with a daily limit for non-premium users. save() checks the limit, warns
 * about an earlier save recorded in the DAO, may ask the storage for a user-picked target Uri,
 * then writes the image and records the save.
 */
package app.wallpaper.ui

import android.graphics.Bitmap
import android.net.Uri
import app.wallpaper3.UserSession
import db.room.WallpaperDao
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.awsl.ui.wallpaper.WallpaperVM
import app.ui.showDialogAwait
import me.velraren.awsl.db.dataobj.SaveType as ImageQuality
import me.velraren.awsl.db.dataobj.SaveHistoryDO as SaveRequest
import app.settings.SettingsStore
import app.wallpaper2.WallpaperSaver
import ui.support.UiHelpers
import kotlin.math.min
import androidx.work.impl.model.dQfJj
import app.core.util.loadAsFile
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl

class SaveWallpaperAction(
        private val viewModel: WallpaperVM,
        private val wallpaperData: Any,
        private val fileName: String,
        private val activity: WallpaperActivity,
        private val usePickedPath: Boolean,
        private val storage: WallpaperSaver
) {

    suspend fun save() {
        val dao by viewModel.lazyValue
        val msg = viewModel.loadingData
        var image = wallpaperData
        // Premium users always pass; others may save only while viewModel.digit is at most 8.
        if (UserSession.mediatorUser.value!! || viewModel.digit <= 8) {
            // A Bitmap means the on-screen image is saved; anything else means the original is
            // fetched and saved.
            val type = if (image is Bitmap) ImageQuality.CURRENT else ImageQuality.ORIGIN
            // A blank file name skips the earlier-save lookup entirely.
            if (fileName.isNotBlank() && dao.hasSaved(fileName, type.ordinal)) {
                viewModel.postMessage("", false)
                val result = showDialogAwait(activity,
                        "温馨提示", message = "当前壁纸之前已保存，请查看相册", negative = "再存一次")
                // Only choosing the save-again button continues; any other result ends here.
                if (result != "再存一次") return
            }
            if (type == ImageQuality.ORIGIN) {
                image = WallpaperVM.loadOriginalPath(viewModel, fileName)
                // The image is replaced by the local file path; an empty path means the lookup or
                // download failed.
                if (image.isBlank()) return
            }
            var imageUri: Uri? = null
            if (usePickedPath) {
                // A null Uri here stops the save; without a picked path, null is passed on to
                // saveImage.
                imageUri = storage.requestCreateDocument()
                if (imageUri == null) {
                    msg.value = "获取保存路径失败"
                    return
                }
            }
            viewModel.postMessage("正在保存", false)
            val saveResult = storage.saveImage(image, imageUri)

            // A null first element marks failure, with the message in the second.
            if (saveResult.first == null) {
                msg.value = saveResult.second
            } else {
                dao.save(SaveRequest(fileName, type.ordinal))
                // The value is capped at 9 so it stays one decimal digit.
                val day = min(9, viewModel.digit + 1)
                // The last two digits of the time are cleared and day goes in the tens place:
                // 987654 ms with digit 2 gives day 3 and 987630, to which the value from
                // computeCheckDigit is added.
                val timestamp = System.currentTimeMillis() / 100 * 100 + day * 10
                SettingsStore.instance.saveTime = timestamp + with(viewModel) { timestamp.computeCheckDigit() }
                msg.value = "已保存到相册"
            }
        } else {
            msg.value = "今天已达上限"
        }
    }
}

/**
 * The original of the wallpaper being saved, downloaded through Glide (with the Referer acgpic.net
 * needs) to a local file; "" when it is not in the viewer's list or the download fails.
 */
private suspend fun WallpaperVM.Companion.loadOriginalPath(viewModel: WallpaperVM, wid: String): String {
    // Returns an empty string when the id is not among the viewer's wallpapers.
    val url = WallpaperActivity.wallpapers.firstOrNull { it.id == wid }?.url ?: return ""
    val source: Any = if (url.contains("acgpic.net")) GlideUrl(url, dQfJj()) else url
    return loadAsFile(Glide.with(me.velraren.awsl.app.AwslApp.instance), source)?.path ?: ""
}
