package me.velraren.awsl.ui.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import me.velraren.awsl.db.dataobj.BlockDO
import me.velraren.awsl.entity.Wallpaper
import me.velraren.base.mvvm.BaseVM

class ExploreVM : BaseVM() {
  var block: LiveData<List<BlockDO>>? = null
  /**
   * Attached to the base mediator so its sources follow this view model's lifecycle.
   */
  val results = MediatorLiveData<List<Wallpaper>>().also { it.redirectTo(mediator) }
  /** The error message of a failed load (shown, and it ends the refresh). */
  val lazyData = createMirror<String>(null)
  val hasMore = MutableLiveData(true)
  /**
   * Volatile so a write from a background thread is seen by the main thread.
   */
  @Volatile var loaded: Boolean = false
}
