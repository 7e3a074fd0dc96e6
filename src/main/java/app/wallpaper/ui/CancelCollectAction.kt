package app.wallpaper.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.LoveVM
import util.ActivityHelper

suspend fun LoveVM.cancelCollect(wallpaper: Wallpaper) {
    // Without a repository nothing happens, not even the progress message.
    val repository = this.repository ?: return
    this.postMessage("正在取消收藏", false)
    val id = wallpaper.id
    // The network or disk call runs off the main thread; assigning errorData.value afterwards is
    // safe because execution resumes on the caller's dispatcher.
    val message: String? = withContext(Dispatchers.IO) { repository.cancelCollect(id) }
    // a returned text is an error message
    if (ActivityHelper.hasText(message)) {
        this.errorData.value = message
    } else {
        this.postMessage("", false)
    }
}
