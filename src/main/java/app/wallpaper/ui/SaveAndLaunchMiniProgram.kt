/*
 * Saves a wallpaper's original image once, then tries to open a mini program, posting progress and
 * the outcome through the view model. The save-history table decides whether to download: the
 * image is fetched only when no record exists, and a record is added only after the saver gives a
 * non-null first result. The launch happens whether or not a wallpaper was passed or saved.
 */
package app.wallpaper.ui

import androidx.appcompat.app.AppCompatActivity
import app.net.wallpaper.MiniProgramLauncher
import app.wallpaper2.WallpaperSaver
import me.velraren.awsl.db.dataobj.SaveType as ImageQuality
import me.velraren.awsl.db.dataobj.SaveHistoryDO
import me.velraren.awsl.db.SaveHistoryDao
import me.velraren.awsl.report.UserEvent as Analytics
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.WallpaperVM

internal suspend fun saveAndLaunchMiniProgram(
    wallpaper: Wallpaper?,
    viewModel: WallpaperVM,
    activity: AppCompatActivity,
    saver: WallpaperSaver
) {
    // 下载原图
    wallpaper?.let {
        val saveRequest = SaveRequest(
            wallpaperId = wallpaper.id,
            quality = ImageQuality.ORIGIN.ordinal
        )
        val saveDao = viewModel.wallpaperDao
        if (!saveDao.exists(
                wallpaperId = saveRequest.wallpaperId,
                quality = 0
            )
        ) {
            viewModel.postMessage("正在保存", false)
            val result = saver.saveImage(wallpaper.url, null)
            // Only a non-null first element of the saver's pair counts as success; otherwise
            // nothing is recorded, so the next call downloads again.
            result.first?.run {
                saveDao.add(saveRequest)
            }
        }
    }

    // 启动小程序
    viewModel.postMessage("正在启动定制小程序", false)
    val id = MiniProgramLauncher.openMiniProgram(activity)
    Analytics.report(
        "start_sjk_miniprogram",
        mapOf("from" to "wallpaper", "result" to id.toString())
    )
    // Any value other than true posts the failure message.
    when (id) {
        true -> viewModel.messageData.postValue("启动成功")
        else -> viewModel.messageData.postValue("启动小程序失败")
    }
}

// save_history names: a request is a SaveHistoryDO (wid, saveType); exists/add are the dao's hasSaved/save.
private fun SaveRequest(wallpaperId: String, quality: Int) = SaveHistoryDO(wallpaperId, quality)
private val SaveHistoryDO.wallpaperId get() = wid
private suspend fun SaveHistoryDao.exists(wallpaperId: String, quality: Int) = hasSaved(wallpaperId, quality)
private suspend fun SaveHistoryDao.add(record: SaveHistoryDO) = save(record)
