/*
 * Runs one step of automatic wallpaper changing inside the worker. When the stored due time has
 * passed, it first promotes the worker to the foreground, with a notification that opens
 * SetWallpaperActivity for the system wallpaper. It then runs the helper's next step off the main
 * thread and records the due time as just passed. It always reschedules at the end, and isRunning
 * is raised for the whole call.
 */
package app.worker

import wallpaper.WallpaperHelper

import kotlinx.coroutines.withContext

import kotlinx.coroutines.Dispatchers

import android.app.PendingIntent
import android.app.WallpaperManager
import android.content.Intent

import app.settings.SettingsStore

import me.velraren.awsl.ui.wallpaper.SetWallpaperActivity
import me.velraren.awsl.worker.AutoChangeWallpaperWorker

/**
 * 自动更换壁纸任务
 */
suspend fun AutoChangeWallpaperWorker.runAutoChangeWorkerJob() {
    // This is set before scheduleAlarm, so startAlarm queues the next run behind this worker
    // instead of replacing it.
    AutoChangeScheduler.isRunning = true
    if (SettingsStore.instance.autoChangeTime <= System.currentTimeMillis()) {
        val intent = Intent(applicationContext, SetWallpaperActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("extra.setFlag", WallpaperManager.FLAG_SYSTEM)
        }
        // Request code 0 combined with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes
        // its extras.
        val pad = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val info = createForegroundInfo("\u2022\u1d17\u2022", pad)
        setForeground(info)

        val random = AutoChangeScheduler.random
        val helper = WallpaperHelper(applicationContext, random)
        helper.autoNext = false
        helper.listener = this
        random.listener = this
        //执行自动壁纸更换
        withContext(Dispatchers.Default) { helper.next() }
        // Marking the due time as one millisecond ago lets computeNextTime step forward from it by
        // the configured hours or days.
        SettingsStore.instance.autoChangeTime = System.currentTimeMillis() - 1
    }
    AutoChangeScheduler.scheduleAlarm(applicationContext)
    AutoChangeScheduler.isRunning = false
}
