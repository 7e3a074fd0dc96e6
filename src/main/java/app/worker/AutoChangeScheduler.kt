package app.worker

import app.changer.ActivityClickHandler
import app.changer.FavoriteWallpaperListLambda
import wallpaper.RandomWallpaperListLambda
import wallpaper.WallpaperFetchLambda

import android.content.Context

import app.wallpaper4.SettingsProvider.Companion.getConfig

import com.bumptech.glide.dQfJj

import java.util.Calendar

import me.velraren.awsl.worker.AutoChangeAlarm

object AutoChangeScheduler {

    /**
     * Volatile so the worker's writes are seen by other threads.
     */
    @Volatile
    var isRunning = false
    var random = ActivityClickHandler(false, false, WallpaperFetchLambda(3, 1, null))

    init {
        // 添加随机主要来源数据监听
        refreshRandomMode()
        // Rebuild the random source whenever randomMainSource changes. The observer is never
        // removed.
        val data = dQfJj.DaD9s(getConfig()::randomMainSource)
        data?.observeForever {
            refreshRandomMode()
        }
    }

    fun refreshRandomMode() {
        val source = getConfig().randomMainSource
        random = when {
            // These checks run in order, so a source containing both texts uses favorites.
            source.contains("收藏") ->
                ActivityClickHandler(true, true, FavoriteWallpaperListLambda(3, null))

            source.contains("发现") ->
                ActivityClickHandler(true, true, RandomWallpaperListLambda(3, null))

            else ->
                ActivityClickHandler(false, false, WallpaperFetchLambda(3, 1, null))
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
        PreferenceHelper.schedule(context, timeDuration)
        // 启用定时器
        AutoChangeAlarm.enableReceiver(context, timeDuration)
    }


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
}
