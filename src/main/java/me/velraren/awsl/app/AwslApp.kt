/*
 * Sets up the application singleton. Crash reporting, a forever observer on the user session,
 * activity lifecycle callbacks and main-looper idle handlers are wired only in the process whose
 * name equals the package name. instance is assigned before that check, so ctx works in every
 * process.
 */
package me.velraren.awsl.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.lifecycle.MutableLiveData
import app.cache.AppGlobals
import com.tencent.bugly.crashreport.CrashReport
import app.lifecycle.AppLifecycleCallbacks
import app.lifecycle.AppIdleHandler
import app.lifecycle.DataReportIdleHandler
import app.lifecycle.LambdaDispatcher
import app.lifecycle.ObserverAdapter
import app.lifecycle.RequestBuilderHolder
import app.wallpaper3.UserSession

class AwslApp : Application() {

  override fun onCreate() {
    super.onCreate()
    instance = this
    val prefix = packageName
    val myPid = Process.myPid()
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    var name = ""
    // Finds this process's name by matching its pid. If no entry matches, name stays empty and the
    // process is treated as secondary.
    for (info in am.getRunningAppProcesses()) {
      if (info.pid == myPid) {
        name = info.processName
        break
      }
    }
    // 只在主进程中初始化
    if (prefix != name) {
      return
    }
    AppGlobals.cacheDir = cacheDir
    // The server URL override is applied only when one is configured, and before initCrashReport
    // runs.
    me.velraren.awsl.net.ServerConfig.CRASH_REPORT_URL?.let { CrashReport.setServerUrl(it) }
    CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
    CrashReport.setAppChannel(this, "Coolapk")
    // observeForever has no lifecycle owner, so this observer stays registered for the life of the
    // process.
    UserSession.userLiveData.observeForever(ObserverAdapter(LambdaDispatcher(0)))
    registerActivityLifecycleCallbacks(AppLifecycleCallbacks)
    // The reporting handler is queued only if the cache file exists at startup. Both handlers run
    // when the main queue idles, which can only happen after onCreate returns.
    if (RequestBuilderHolder.cacheFile.exists()) {
      Looper.myQueue().addIdleHandler(DataReportIdleHandler())
    }
    Looper.myQueue().addIdleHandler(AppIdleHandler(this))
  }

  companion object {

    lateinit var instance :AwslApp

    /** The application context under the name A's code uses. */
    val ctx: AwslApp get() = instance

    @JvmField
    val stateLiveData :MutableLiveData<Any?> = MutableLiveData<Any?>()
  }
}
