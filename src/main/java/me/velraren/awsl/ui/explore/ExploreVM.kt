package me.velraren.awsl.ui.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import db.room.CacheFactory
import me.velraren.base.mvvm.BaseVM

class ExploreVM : BaseVM() {
  var liveData: LiveData<Any>? = null
  /**
   * Attached to the base mediator so its sources follow this view model's lifecycle.
   */
  val results = MediatorLiveData<Any>().also { BaseVM.attach(it, mediator) }
  val lazyData = lazy(CacheFactory(6))
  /**
   * Volatile so a write from a background thread is seen by the main thread.
   */
  @Volatile var loaded: Boolean = false
}
