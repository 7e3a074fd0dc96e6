/*
 * At creation it looks up version info from three sources tried in order: a cache read with 2.0f,
 * the remote API, then a cache read with Float.MAX_VALUE. The first value any of them emits ends
 * the lookup. The result, or an error if none emits, is handled on the main thread by two
 * dispatchers. Wallpaper loading runs in coroutines in viewModelScope, and changes to the user
 * session also feed the wallpapers LiveData.
 */
package me.velraren.awsl.ui.main

import app.listeners.ActionDispatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.actions.ActionLambda
import app.ui.handlers.loadMoreWallpapers
import app.ui.handlers.loadWallpapers
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import api.VersionApi
import app.cache.AppGlobals
import app.cache.CacheLoadConsumer
import rx.ErrorFallback
import java.io.File
import java.util.Date
import app.lifecycle.LambdaDispatcher
import me.velraren.awsl.entity.Wallpaper
import me.velraren.base.mvvm.BaseVM
import me.velraren.base.mvvm.BaseVM.Companion.redirectTo
import app.model.VersionInfo
import app.net.wallpaper.NetworkClients
import app.wallpaper3.FunctionObserver
import app.wallpaper3.SortOrder
import app.wallpaper3.UserSession

class MainVM : BaseVM() {
  val wallpapers = MediatorLiveData<List<Wallpaper>>().also { it.redirectTo(mediator) }
  var wallpaperList: LiveData<List<String>> = MutableLiveData(emptyList())
  val startTime = Date()
  /**
   * syncData reloads with this order.
   */
  var cachePolicy = SortOrder.DEFAULT

  // Pull-down: reloads the first page in the given order.
  fun sortWallpapers(order: SortOrder) {
    // viewModelScope cancels the load if the view model is cleared.
    viewModelScope.launch { loadWallpapers(this@MainVM, order) }
  }

  // Load more: the next page after startTime (DEFAULT order only).
  fun loadMore() {
    viewModelScope.launch { loadMoreWallpapers(this@MainVM) }
  }

  // Runs again the order last loaded and reports back.
  fun syncData(result: ILoadResult) {
    sortWallpapers(cachePolicy)
    // launch returns without waiting, so onSuccess is called before the reload has finished.
    result.onSuccess(null)
  }

  init {
    val builder = NetworkClients.retrofit
    builder.baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL)
    val api = builder.build().create(VersionApi::class.java)
    val version: Observable<VersionInfo> = api.getVersion()
    val cacheDir: File = AppGlobals.cacheDir
    val recentCache = RxJavaPlugins.onAssembly(Observable.create(CacheLoadConsumer(2.0f)))
      .onErrorResumeNext(ErrorFallback(0))
    val io: Scheduler = Schedulers.io()
    // The network call runs on the IO scheduler; mapping follows, then delivery moves to the main
    // thread.
    val remote = RxJavaPlugins.onAssembly(version).subscribeOn(io)
      .map<Any?>(ActionDispatcher(LambdaDispatcher(17), 27))
      .observeOn(AndroidSchedulers.mainThread())
      .onErrorResumeNext(ErrorFallback(0))
    // This source has no error fallback, so an error here ends the chain and reaches the error
    // dispatcher.
    val anyCache = RxJavaPlugins.onAssembly(Observable.create(CacheLoadConsumer(Float.MAX_VALUE)))
    // the first of the three sources to emit wins
    val sources = arrayOf<Observable<VersionInfo>>(recentCache, remote.cast(VersionInfo::class.java), anyCache)
    // concatArray subscribes to one source at a time. If the recent cache completes with no value,
    // the remote call starts, then the broader cache.
    val concat = Observable.concatArray(*sources)
    // firstOrError keeps the first value and disposes the rest. If all three complete with no
    // value, it signals a NoSuchElementException.
    val first = RxJavaPlugins.onAssembly(concat).firstOrError()
    // Subscription, and so the first cache read, happens on the IO scheduler.
    val single = first.subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
    val observer = ConsumerSingleObserver<VersionInfo>(
      ActionDispatcher(LambdaDispatcher(7), 20),
      ActionDispatcher(LambdaDispatcher(8), 21)
    )
    single.subscribe(observer)
    // The observer is passed to add after subscribing.
    add(observer)
    wallpapers.addSource(UserSession.userLiveData, FunctionObserver(ActionLambda(4, wallpapers, this), 5))
  }
}

/**
 * Reports the outcome of a load: a success with an optional result string, or a failure with a
 * message.
 */
interface ILoadResult {
  fun onSuccess(result: String?)
  fun onFail(msg: String)
}
