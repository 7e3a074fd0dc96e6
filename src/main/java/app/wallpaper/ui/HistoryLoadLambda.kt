/*
 * Reads one page of saved history starting at offset and turns each record into a Wallpaper. It
 * then launches HistoryAppendCoroutine on the main dispatcher in the caller's scope to add the
 * list.
 */
package app.wallpaper.ui

import db.room.AppComponentHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.HistoryVM

class HistoryLoadLambda(val offset: Int, val viewModel: HistoryVM) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // Only the first page shows the loading message, so later pages load silently.
    if (offset == 0) {
      viewModel.postMessage("正在加载", false)
    }
    val list = AppComponentHolder.component()
        .saveHistoryDao()
        .getAll(offset)
    val history = list.map { item ->
      val wallpaper = Wallpaper()
      wallpaper.id = item.id
      wallpaper.url = item.url
      // Tags are stored comma-joined, so "a,b" becomes ["a","b"], and an empty string becomes a
      // single empty tag.
      wallpaper.tags = item.tags.split(",")
      wallpaper.author = item.author
      wallpaper.isR16 = item.isR16
      wallpaper.thumbUrl = item.thumbUrl
      wallpaper
    }
    // launch returns at once, so this block finishes without waiting for the append.
    scope.launch(Dispatchers.Main, block = HistoryAppendCoroutine(viewModel, history))
  }
}
