/*
 * Removes a wallpaper from the favorites: it posts a progress message, runs CancelCollectTask on
 * the main dispatcher, then shows any returned text as an error or clears the message.
 */
package app.wallpaper.ui

import app.wallpaper3.CancelCollectTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.LoveVM
import helper.ActivityHelper

suspend fun LoveVM.cancelCollect(wallpaper: Wallpaper) {
    // Without a repository nothing is posted or run.
    val repository = this.repository ?: return
    this.postMessage("正在取消收藏", false)
    val id = wallpaper.id
    val message: String? = withContext(Dispatchers.Main) { CancelCollectTask(repository, id).run() }
    // a returned text is an error message
    if (ActivityHelper.isValid(message)) {
        this.errorData.value = message
    } else {
        this.postMessage("", false)
    }
}
