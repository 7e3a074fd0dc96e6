package app.wallpaper.ui

import android.graphics.Bitmap
import android.net.Uri
import app.wallpaper3.UserSession
import db.room.WallpaperDao
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.awsl.ui.wallpaper.WallpaperVM
import app.ui.DialogAwaiter
import save.ImageQuality
import save.SaveRequest
import app.settings.SettingsStore
import app.wallpaper2.WallpaperSaver
import ui.support.UiHelpers
import kotlin.math.min

/**
 * Saves the current wallpaper to the gallery, subject to a daily allowance, a duplicate check and
 * an optional user-picked destination.
 */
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
        // Saving is allowed when the mediator user flag is set or the valid day offset is at most
        // 8; the `!!` throws if that flag has no value yet.
        if (UserSession.mediatorUser.value!! || WallpaperVM.getValidDayOffset() <= 8) {
            val type = if (image is Bitmap) ImageQuality.CURRENT else ImageQuality.ORIGIN
            if (fileName.isNotBlank() && (dao as WallpaperDao).isSaved(fileName, type.ordinal)) {
                viewModel.postMessage("", false)
                val result = DialogAwaiter.showDialogAwait(activity,
                        "温馨提示", "当前壁纸之前已保存，请查看相册", "再存一次")
                if (result != "再存一次") return
            }
            // Original quality re-resolves the image to a path; a blank result aborts before any
            // storage prompt.
            if (type == ImageQuality.ORIGIN) {
                image = WallpaperVM.loadOriginalPath(viewModel, fileName)
                if (image.isBlank()) return
            }
            var imageUri: Uri? = null
            if (usePickedPath) {
                imageUri = storage.requestCreateDocument()
                if (imageUri == null) {
                    msg.value = "获取保存路径失败"
                    return
                }
            }
            viewModel.postMessage("正在保存", false)
            val saveResult = storage.saveImage(image, imageUri)

            if (saveResult.first == null) {
                msg.value = saveResult.second
            } else {
                dao.saveImage(SaveRequest(fileName, type.ordinal))
                // The day is capped at 9 so it fits the single tens digit of the timestamp below.
                val day = min(9, WallpaperVM.getValidDayOffset() + 1)
                // Clears the last two digits and puts the day in the tens place, e.g. 1234567 with
                // day 3 gives 1234530; the check digit is then added on top.
                val timestamp = System.currentTimeMillis() / 100 * 100 + day * 10
                UiHelpers.settingsOf(SettingsStore.config).saveTime = timestamp + WallpaperVM.computeCheckDigit(timestamp)
                msg.value = "已保存到相册"
            }
        } else {
            msg.value = "今天已达上限"
        }
    }
}
