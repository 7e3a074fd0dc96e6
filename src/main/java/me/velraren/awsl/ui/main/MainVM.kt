package me.velraren.awsl.ui.main

import app.listeners.ActionDispatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.VersionApi
import app.cache.AppGlobals
import app.cache.CacheLoadConsumer
import callbacks.WallpaperSourceSwitcher
import fallbacks.ErrorFallback
import java.io.File
import java.util.Date
import app.lifecycle.LambdaDispatcher
import mainthread.MainThread
import me.velraren.awsl.entity.Wallpaper
import me.velraren.base.mvvm.BaseVM
import model.VersionInfo
import app.net.wallpaper.NetworkClients
import observers.ConsumerObserver
import operators.ConcatObservable
import operators.FirstOrErrorSingle
import operators.TransformObservable
import reactive.Observable
import reactive.ResultCallback
import reactive.Scheduler
import reactive.ViewModelHelper
import schedulers.SchedulerPool
import app.wallpaper3.FunctionObserver
import app.wallpaper3.SortOrder
import app.wallpaper3.UserSession
import singles.SchedulingSingle
import sources.ObservableFactory

class MainVM : BaseVM() {
  val wallpapers = MediatorLiveData<List<Wallpaper>>().also { BaseVM.attach(it, mediator) }
  var wallpaperList: LiveData<List<Wallpaper>> = MutableLiveData(emptyList())
  val startTime = Date()
  var cachePolicy = SortOrder.DEFAULT

  init {
    val builder = NetworkClients.builder
    builder.baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL)
    val api = builder.build().create(VersionApi::class.java)
    val version: Observable<VersionInfo> = api.getVersion()
    val cacheDir: File = AppGlobals.cacheDir
    // Cache entries are accepted only within the 2.0 limit; errors here go to the fallback rather
    // than ending the chain.
    val recentCache = TransformObservable(
      ViewModelHelper.assemble(ObservableFactory(CacheLoadConsumer(2.0f), 3)),
      ErrorFallback(0),
      1
    )
    val io: Scheduler = SchedulerPool.io
    // The version request runs on the io scheduler and its result is delivered on the main thread.
    val remote = TransformObservable(
      ViewModelHelper.assemble(version).scheduleOn(io),
      ActionDispatcher(LambdaDispatcher(17), 27),
      0
    ).scheduleOn(MainThread.scheduler())
    // The last source accepts a cache of any age, used once both the recent cache and the network
    // give nothing.
    val anyCache = ViewModelHelper.assemble(ObservableFactory(CacheLoadConsumer(Float.MAX_VALUE), 3))
    // the first of the three sources to emit wins
    val sources = arrayOf<Observable<*>>(recentCache, remote, anyCache)
    // Sources are subscribed one after another, so a later one starts only if the earlier finished
    // without a value.
    val concat = ConcatObservable(ObservableFactory(sources, 4), ResultCallback.DEFAULT)
    // Takes only the first value; if no source emits, the error handler receives it instead.
    val first = FirstOrErrorSingle(ViewModelHelper.assemble(concat), 0)
    // Work is subscribed on io and both outcomes are observed on the main thread.
    val single = SchedulingSingle(SchedulingSingle(first, io, 1), MainThread.scheduler(), 0)
    val observer = ConsumerObserver(
      ActionDispatcher(LambdaDispatcher(7), 20),
      ActionDispatcher(LambdaDispatcher(8), 21)
    )
    single.subscribe(observer)
    // Binds the subscription to this view model so it is disposed along with it.
    ViewModelHelper.bindTo(observer, this)
    // Each change of user replaces the source feeding the wallpaper list.
    wallpapers.addSource(UserSession.userLiveData, FunctionObserver(WallpaperSourceSwitcher(4, wallpapers, this), 5))
  }
}
