/*
 * Holds the history list, which is null until loaded, and starts loading it on the IO dispatcher
 * as soon as the view model is created.
 */
package me.velraren.awsl.ui.wallpaper

import androidx.lifecycle.viewModelScope
import app.wallpaper.ui.HistoryLoadLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.velraren.base.mvvm.BaseVM

class HistoryVM : BaseVM() {

  val historyData = createMirror<List<Any?>>(null)
  var hasMore = false

  init {
    viewModelScope.launch(Dispatchers.IO, block = HistoryLoadLambda(0, this))
  }
}
