/*
 * Decides, on each alarm broadcast, whether an automatic wallpaper change is due, and arms that
 * alarm through its companion. enableReceiver sets a wakeup alarm that targets this receiver.
 * onReceive then reads the stored mode and next change time from SettingsStore, and either starts
 * the change now or hands off to AutoChangeScheduler.
 */
package me.velraren.awsl.worker

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import me.velraren.awsl.ui.settings.AutoChangeType as AutoChangeMode

import app.settings.SettingsStore

import app.worker.AutoChangeScheduler
import app.worker.startAlarm

class AutoChangeAlarm : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        // Any mode other than None turns automatic changing on. The setting is stored as the
        // enum's ordinal.
        val isNeedChange = SettingsStore.instance.autoChangeType != AutoChangeMode.None.ordinal

        if (isNeedChange) {
            // An alarm that fires while a run is in progress starts nothing.
            if (AutoChangeScheduler.isRunning) {
                return
            }
            // A due or overdue time is reset to now before calling startAlarm(context, 0). For
            // example, a stored 1000 with now at 1500 stores 1500.
            if (SettingsStore.instance.autoChangeTime <= System.currentTimeMillis()) {
                SettingsStore.instance.autoChangeTime = System.currentTimeMillis()
                startAlarm(context, 0)
            } else {
                AutoChangeScheduler.schedule(context)
            }
        }
    }

    companion object {
        /**
         * Arms the alarm to fire this receiver in delay ms; request code 0 is the one the settings
         * page looks up to cancel it.
         */
        fun enableReceiver(context: Context, delay: Long) {
            val manager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
            // API 31 and later require a mutability flag. Using the same request code and intent
            // with FLAG_UPDATE_CURRENT reuses one PendingIntent, so arming again replaces the
            // earlier alarm.
            val flags = if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val broadcast = PendingIntent.getBroadcast(context, 0, Intent(context, AutoChangeAlarm::class.java), flags)
            manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, broadcast)
        }
    }
}
