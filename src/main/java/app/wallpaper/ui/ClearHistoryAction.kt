/*
 * Clears the saved history on the IO dispatcher, then empties the observed list and posts a
 * success or failure message.
 */
package app.wallpaper.ui

import db.room.AppComponentHolder
import me.velraren.awsl.ui.wallpaper.HistoryVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HistoryVM.clear() {
    this.postMessage("正在清除", false)
    val count = withContext(Dispatchers.IO) { AppComponentHolder.database().saveHistoryDao().deleteAll() }
    // Any non-negative count, zero included, counts as success.
    if (count >= 0) {
        this.historyData.postValue(emptyList())
        this.postMessage("清除成功", false)
    } else {
        this.postMessage("清除失败", false)
    }
}
