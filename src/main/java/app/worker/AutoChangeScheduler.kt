package app.worker

import wallpaper.ActivityClickHandler
import wallpaper.FavoriteWallpaperListLambda
import wallpaper.RandomWallpaperListLambda
import wallpaper.WallpaperFetchLambda

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

import app.settings.SettingsStore

import app.prefs.toLiveData

import java.util.Calendar

import me.velraren.awsl.worker.AutoChangeAlarm
import me.velraren.awsl.worker.AutoChangeWallpaperWorker

object AutoChangeScheduler {

    /**
     * Volatile so the worker's writes are seen by other threads.
     */
    @Volatile
    var isRunning = false
    var random = ActivityClickHandler(false, false, WallpaperFetchLambda(1))

    init {
        // 添加随机主要来源数据监听
        refreshRandomMode()
        // Rebuild the random source whenever randomMainSource changes. The observer is never
        // removed.
        val data = getConfig()::randomMainSource.toLiveData()
        data?.observeForever {
            refreshRandomMode()
        }
    }

    fun refreshRandomMode() {
        val source = getConfig().randomMainSource
        random = when {
            // These checks run in order, so a source containing both texts uses favorites.
            source.contains("收藏") ->
                ActivityClickHandler(true, true, FavoriteWallpaperListLambda())

            source.contains("发现") ->
                ActivityClickHandler(true, true, RandomWallpaperListLambda())

            else ->
                ActivityClickHandler(false, false, WallpaperFetchLambda(1))
        }
    }

    /**
     * 启动定时器
     */
    fun scheduleAlarm(context: Context) {
        val time = computeNextTime()
        // 0 means auto-change is off, so nothing is stored or scheduled.
        if (time < System.currentTimeMillis()) return
        getConfig().setAutoChangeTime(time)
        val timeDuration = time - System.currentTimeMillis()
        startAlarm(context, timeDuration)
        // 启用定时器
        AutoChangeAlarm.enableReceiver(context, timeDuration)
    }


    /** The next change time, 0 when none is due (the settings page's name for computeNextTime). */
    fun nextJobCompleteTimeOf(): Long = computeNextTime()

    /** nextTimeAfter under the name the settings page uses. */
    fun nextByTime(timeMillis: Long, hours: Int? = null, days: Int? = null): Long = nextTimeAfter(timeMillis, hours, days)

    /** Schedules the next change from the stored settings (see scheduleAlarm). */
    fun schedule(context: Context) = scheduleAlarm(context)

    /**
     * 获取下次执行时间
     */
    fun computeNextTime(): Long {
        val autoChangeMode = getConfig().getAutoChangeMode()
        val autoChangeTime = getConfig().getAutoChangeTime2()
        val byHours = getConfig().autoChangeByHours
        val byDays = getConfig().autoChangeByDays

        // Mode 0 or a stored time of 0 means disabled.
        if (autoChangeMode == 0
            || autoChangeTime == 0L
        ) return 0

        // A future time is kept as it is.
        if (autoChangeTime > System.currentTimeMillis()) return autoChangeTime

        if (autoChangeMode == 1 && byHours > 0) {
            return nextTimeAfter(autoChangeTime, hours = byHours)
        } else if (autoChangeMode == 2 && byDays > 0) {
            return nextTimeAfter(autoChangeTime, days = byDays)
        }
        return 0
    }

    fun nextTimeAfter(timeMillis: Long, hours: Int? = null, days: Int? = null): Long {
        val current = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis

        // Whole intervals are added until the time is strictly after now, which keeps the original
        // phase. For example, last 08:00 every 3 hours with now 13:30 gives 11:00, then 14:00. The
        // interval must be positive, which callers check.
        while (calendar.timeInMillis <= System.currentTimeMillis()) {
            days?.also { calendar.add(Calendar.DAY_OF_YEAR, it) }
            hours?.also { calendar.add(Calendar.HOUR_OF_DAY, it) }
        }

        return calendar.timeInMillis
    }

    /**
     * The time left until a change, as the settings page and the main screen's countdown card show
     * it, e.g. "1小时2分3秒后".
     */
    fun formatCountdown(millis: Long): String {
        var rest = millis.coerceAtLeast(0L) / 1000
        // Parts are collected smallest first, then read largest first: "1小时2分3秒后".
        val parts = arrayListOf("${rest % 60}秒")
        rest /= 60
        if (rest > 0) { parts += "${rest % 60}分"; rest /= 60 }
        if (rest > 0) { parts += "${rest % 24}小时"; rest /= 24 }
        if (rest > 0) parts += "${rest}天"
        return parts.reversed().joinToString(separator = "", postfix = "后")
    }
}

/**
 * Runs AutoChangeWallpaperWorker as the unique work "changeWallpaper" after delay ms. A request
 * made by the running worker itself is queued behind it instead of replacing it.
 */
fun startAlarm(context: Context, delay: Long) {
    val request = OneTimeWorkRequestBuilder<AutoChangeWallpaperWorker>()
        .setInitialDelay(delay.coerceAtLeast(0L), TimeUnit.MILLISECONDS)
        .build()
    val policy = if (AutoChangeScheduler.isRunning) ExistingWorkPolicy.APPEND_OR_REPLACE else ExistingWorkPolicy.REPLACE
    WorkManager.getInstance(context).enqueueUniqueWork("changeWallpaper", policy, request)
}

/** The settings store, under the accessor names this scheduler uses. */
private fun getConfig(): SettingsStore = SettingsStore.instance
private fun SettingsStore.getAutoChangeMode(): Int = autoChangeType
private fun SettingsStore.getAutoChangeTime2(): Long = autoChangeTime
private fun SettingsStore.setAutoChangeTime(time: Long) {
    autoChangeTime = time
}
