package me.velraren.awsl.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import settings.compose.AutoChangeMode

import o0.SettingsProvider

import o1.AutoChangeScheduler
import o1.startAlarm

class AutoChangeAlarm : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        // Auto change is off only when the stored mode equals AutoChangeMode.None's ordinal; any
        // other value lets the alarm act.
        val isNeedChange = SettingsProvider.settings.mode != AutoChangeMode.None.ordinal

        if (isNeedChange) {
            // A change already in progress wins; this receiver neither restarts nor reschedules
            // it.
            if (AutoChangeScheduler.isRunning) {
                return
            }
            // Once autoChangeTime2 has passed, the change time is stamped now and the alarm fires
            // at 0; otherwise only the next run is scheduled.
            if (SettingsProvider.settings.autoChangeTime2 <= System.currentTimeMillis()) {
                SettingsProvider.settings.autoChangeTime = System.currentTimeMillis()
                startAlarm(context, 0)
            } else {
                AutoChangeScheduler.schedule(context)
            }
        }
    }
}
