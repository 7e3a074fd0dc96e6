package app.wallpaper.ui

import db.room.AppComponentHolder
import me.velraren.awsl.ui.wallpaper.HistoryVM

suspend fun HistoryVM.clear() {
    this.postMessage("正在清除", false)
    val count = AppComponentHolder.database().historyDao().clear()
    // A count of zero still counts as success, for example when the history was already empty.
    if (count >= 0) {
        this.historyData.postValue(emptyList())
        this.toastData.postValue("清除成功")
    } else {
        this.errorData.postValue("清除失败")
    }
}
