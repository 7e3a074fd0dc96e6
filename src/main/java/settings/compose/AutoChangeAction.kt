/*
 * Applies or stops the automatic change chosen on the settings page, depending on the mode it was
 * built with. Mode 0 cancels the unique work and any pending alarm broadcast, then marks the
 * stored type as none. Any other mode checks the view model's type, hours and days, writes them
 * with a start time to the settings store, then calls the scheduler. Status text and error prompts
 * go back through the view model's LiveData with postValue.
 */
package settings.compose

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.WorkManager
import me.velraren.awsl.app.AwslApp as AppContext
import me.velraren.awsl.ui.settings.AutoChangeType
import me.velraren.awsl.ui.settings.AutoChangeSettingsActivity
import me.velraren.awsl.worker.AutoChangeAlarm
import app.settings.SettingsStore as SettingsProvider
import app.worker.AutoChangeScheduler
import java.util.Calendar

class AutoChangeAction(
    private val activity: AutoChangeSettingsActivity,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        val activity = activity
        when (mode) {
            0 -> {
                val vm = activity.mViewModel
                val context = AppContext.get()
                // Cancelling a unique work name that has nothing queued does nothing, so this step
                // is harmless when no work was scheduled.
                WorkManager.getInstance(context).cancelUniqueWork("changeWallpaper")
                val manager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                if (manager != null) {
                    val intent = Intent(context, AutoChangeAlarm::class.java)
                    // Only look up an existing alarm, never create one
                    val broadcast =
                        if (Build.VERSION.SDK_INT >= 31) {
                            // FLAG_NO_CREATE only looks up a matching PendingIntent and returns
                            // null if none exists. The request code and intent must match the ones
                            // used when the alarm was set. From API 31 a mutability flag is
                            // required, so FLAG_MUTABLE is added there.
                            PendingIntent.getBroadcast(
                                context,
                                0,
                                intent,
                                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE,
                            )
                        } else {
                            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE)
                        }
                    // Null means no alarm is pending, so there is nothing to cancel.
                    if (broadcast != null) {
                        manager.cancel(broadcast)
                    }
                }
                // The type is stored as its enum ordinal. The stored hours, days and time keep
                // their old values.
                SettingsProvider.provideStore().autoChangeType = AutoChangeType.None.ordinal
                vm.loadingData.postValue("已停止")
            }
            else -> {
                val vm = activity.mViewModel
                // A missing LiveData value counts as none, which stops here with a prompt to pick
                // a mode.
                val type = vm.autoChangeType.value ?: AutoChangeType.None
                val messages = vm.messages
                if (type == AutoChangeType.None) {
                    messages.postValue("请先选择更换模式")
                } else {
                    val hours: Int
                    if (type == AutoChangeType.ByHours) {
                        hours = vm.autoChangeHours.value ?: 0
                        // Accepts 1 to 36 inclusive. A missing value becomes 0 and is rejected.
                        // The early return leaves the store unchanged.
                        if (1 > hours || hours >= 37) {
                            messages.postValue("时间范围应为1~36")
                            return
                        }
                    } else {
                        // Every mode other than by-hours stores 0 hours.
                        hours = 0
                    }
                    var days = 0
                    var time = System.currentTimeMillis()
                    if (type == AutoChangeType.ByDays) {
                        days = vm.autoChangeDays.value ?: 0
                        // Accepts 1 to 9 days. Only this mode reads a chosen time. Other modes
                        // keep the current time, whose hour and minute then end up in the stored
                        // start.
                        if (1 > days || days >= 10) {
                            messages.postValue("时间范围应为1~9天")
                            return
                        }
                        time = vm.autoChangeTime.value ?: System.currentTimeMillis()
                    }
                    // Type, hours and days are all written before scheduling. Whichever count the
                    // mode does not use is stored as 0.
                    SettingsProvider.provideStore().autoChangeType = type.ordinal
                    val provideStore = SettingsProvider.provideStore()
                    provideStore.autoChangeByHours = hours
                    val provideStore3 = SettingsProvider.provideStore()
                    provideStore3.autoChangeByDays = days
                    val provideStore4 = SettingsProvider.provideStore()
                    // Yesterday at the chosen hour and minute
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                    val picked =
                        Calendar.getInstance().apply {
                            timeInMillis = time
                        }
                    // Only hour and minute are copied, so seconds and milliseconds stay those of
                    // now. For example, at 10:15:30 on the 5th with 08:00 picked, the stored time
                    // is 08:00:30 on the 4th, which is already in the past.
                    calendar[Calendar.HOUR_OF_DAY] = picked[Calendar.HOUR_OF_DAY]
                    calendar[Calendar.MINUTE] = picked[Calendar.MINUTE]
                    provideStore4.autoChangeTime = calendar.timeInMillis
                    // Runs only after every value above has been written to the store.
                    AutoChangeScheduler.schedule(AppContext.get())
                    vm.loadingData.postValue("设置成功")
                }
            }
        }
    }
}

/** The application context. */
private fun AppContext.Companion.get(): Context = AppContext.instance

/** The settings store. */
private fun SettingsProvider.Companion.provideStore(): SettingsProvider = SettingsProvider.instance
