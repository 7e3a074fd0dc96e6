/*
 * Runs the automatic wallpaper change as a WorkManager job and acts as the handler the change job
 * reports back to. doWork exits early when the stored mode is None; otherwise it runs
 * runAutoChangeWorkerJob on the main dispatcher. The job's callbacks then set the chosen wallpaper
 * through RequestBuilderHolder or surface messages. Each message is shown as a toast and also
 * pushed into the worker's foreground notification, which createForegroundInfo builds.
 */
package me.velraren.awsl.worker

import wallpaper.GroupSelectHandler
import app.worker.runAutoChangeWorkerJob

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import me.velraren.awsl.ui.settings.AutoChangeType as AutoChangeMode

import kotlin.concurrent.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.velraren.awsl.R
import me.velraren.awsl.entity.Wallpaper

import app.lifecycle.RequestBuilderHolder

import app.settings.SettingsStore

class AutoChangeWallpaperWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), GroupSelectHandler{

    override suspend fun doWork(): Result {
        val isNeedChange = SettingsStore.instance.autoChangeType != AutoChangeMode.None.ordinal

        if (isNeedChange.not())
            return Result.success()

        // The change job runs on the main dispatcher and this worker receives its callbacks as the
        // GroupSelectHandler.
        withContext(Dispatchers.Main) {
            runAutoChangeWorkerJob()
        }
        // Success is returned whether or not the job changed anything, so WorkManager does not
        // retry this work.
        return Result.success()
    }

    override fun setWallpaperAsync(wallpaper: Wallpaper?) {
        // A null wallpaper is ignored and nothing is sent.
        wallpaper?.let {
            // the payload is built on the calling thread, only its dispatch runs in the background
            RequestBuilderHolder.reqBuilder.uwBuilder.setMainWid(wallpaper.id)
            thread {
                RequestBuilderHolder.flush()
            }
        }
    }

    override fun onDownloadProgress(progress: Int) {
    }

    override fun showToast(msg: String) {
        // Promotes the worker to the foreground, with the message as the notification's text.
        setForegroundAsync(createForegroundInfo(msg,null))
        Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(error: String) {
        Log.e("AutoChangeWallpaper", error)
        setForegroundAsync(createForegroundInfo(error,null))
        Toast.makeText(applicationContext, error, Toast.LENGTH_SHORT).show()
    }

    fun createForegroundInfo(title:String,nextTime:PendingIntent?): ForegroundInfo {
        val context = applicationContext
        // This is also the channel id, and the notification below is posted to this channel, so
        // the two must match.
        val id = "autoChange"
        val strTitle = "自动更换壁纸"
        val cancel = "停止"
        // This PendingIntent can be used to cancel the worker
        val intent = WorkManager.getInstance(context).createCancelPendingIntent(getId())
        //noinspection deprecation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Creating an existing channel again keeps its
            // importance, so repeating this on every message does not reset it.
            val mChannel = NotificationChannelCompat.Builder(
                id,
                NotificationManagerCompat.IMPORTANCE_DEFAULT
            )
                .setName(strTitle)
                .build()

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.createNotificationChannel(mChannel)
        }

        // nextTime becomes the tap action, and null leaves a tap with no action. The stop action
        // fires the cancel PendingIntent for this work's id.
        val notification = NotificationCompat.Builder(context, id)
            .setContentIntent(nextTime)
            .setContentTitle(strTitle)
            .setTicker(strTitle)
            .setContentText(title)
            .setSmallIcon(R.drawable.notification_icon)
            .addAction(android.R.drawable.ic_delete, cancel, intent)
            .build()

        // The fixed id 1 means each message updates one notification rather than adding another.
        return ForegroundInfo(1,notification)
    }
}
