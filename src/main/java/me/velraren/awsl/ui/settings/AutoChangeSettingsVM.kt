/*
 * Backs the auto-change settings screen by exposing the stored mode, hour interval, day interval
 * and time of day as LiveData, and derives a countdown hint from them. The mode is stored as an
 * int and mirrored into an enum, and the hint mediator reruns updateHint whenever any of the four
 * inputs changes. The alias getters return the same objects, so a write through either name
 * reaches one instance. Every update uses postValue, so it is applied later on the main thread,
 * not at once.
 */
package me.velraren.awsl.ui.settings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import me.velraren.awsl.ui.settings.AutoChangeType as AutoChangeMode
import app.prefs.toLiveData
import java.util.Calendar
import me.velraren.base.mvvm.BaseVM
import app.worker.AutoChangeScheduler
import app.worker.AutoChangeScheduler as JobQueueRunner
import app.settings.SettingsStore

class AutoChangeSettingsVM : BaseVM() {
    val changeTypeLive: MediatorLiveData<AutoChangeMode> = run {
        val source = SettingsStore.instance::autoChangeType.toLiveData()!!
        // The stored int is used as an ordinal, so it must lie within the enum's range or the
        // lookup throws.
        val convert: (Int) -> AutoChangeMode = { AutoChangeMode.values()[it] }
        // mirrors the stored int setting as the enum value
        val converted = MediatorLiveData<AutoChangeMode>()
        converted.addSource(source) { converted.value = convert(it) }
        converted
    }
    val autoChangeHours: MutableLiveData<Int> = SettingsStore.instance::autoChangeByHours.toLiveData()!!
    val autoChangeTime: MutableLiveData<Long> = SettingsStore.instance::autoChangeTime.toLiveData()!!
    val autoChangeDays: MutableLiveData<Int> = SettingsStore.instance::autoChangeByDays.toLiveData()!!
    val hintText = MediatorLiveData<String>()

    /** The names the settings page and its button action read these under. */
    val changeType: MediatorLiveData<AutoChangeMode> get() = changeTypeLive
    val autoChangeType: MediatorLiveData<AutoChangeMode> get() = changeTypeLive
    val titleView: MediatorLiveData<String> get() = hintText
    val message: MutableLiveData<String> get() = messageData
    val messages: MutableLiveData<String> get() = messageData
    val days: MutableLiveData<Int> get() = autoChangeDays
    val time: MutableLiveData<Long> get() = autoChangeTime

    init {
        hintText.addSource(changeTypeLive) { updateHint() }
        hintText.addSource(autoChangeHours) { updateHint() }
        hintText.addSource(autoChangeDays) { updateHint() }
        hintText.addSource(autoChangeTime) { updateHint() }
        // Seeds the hint from the scheduler's next completion time before any source fires. A time
        // at or before now leaves the hint unset.
        val next = JobQueueRunner.nextJobCompleteTimeOf()
        if (next > System.currentTimeMillis()) {
            hintText.postValue("下次: " + AutoChangeScheduler.formatCountdown(next - System.currentTimeMillis()))
        }
    }

    /**
     * Mode None, or a zero interval for the chosen mode, gives an empty hint. Otherwise the
     * scheduler supplies the next time, which is shown as a countdown from now.
     */
    fun updateHint() {
        val mode = changeTypeLive.value ?: AutoChangeMode.None
        if (mode == AutoChangeMode.None) {
            hintText.postValue("")
            return
        }
        var next = 0L
        if (mode == AutoChangeMode.ByHours) {
            val hours = autoChangeHours.value ?: 0
            if (hours == 0) {
                hintText.postValue("")
                return
            }
            next = JobQueueRunner.nextByTime(System.currentTimeMillis(), hours)
        }
        if (mode == AutoChangeMode.ByDays) {
            val days = autoChangeDays.value ?: 0
            if (days == 0) {
                hintText.postValue("")
                return
            }
            // The base is yesterday at the stored hour and minute. With 08:30 stored, at 10:00
            // today the scheduler gets 08:30 yesterday plus the day interval.
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_YEAR, -1)
            val timeValue = autoChangeTime.value ?: System.currentTimeMillis()
            val calTime = Calendar.getInstance()
            calTime.timeInMillis = timeValue
            cal.set(Calendar.HOUR_OF_DAY, calTime.get(Calendar.HOUR_OF_DAY))
            cal.set(Calendar.MINUTE, calTime.get(Calendar.MINUTE))
            next = JobQueueRunner.nextByTime(cal.timeInMillis, days = days)
        }
        hintText.postValue("下次: " + AutoChangeScheduler.formatCountdown(next - System.currentTimeMillis()))
    }

    /**
     * Choosing the active mode again turns it off, so one button toggles. For example, ByDays
     * followed by ByDays gives None.
     */
    fun toggleChangeType(type: AutoChangeMode) {
        val mode = changeTypeLive.value ?: AutoChangeMode.None
        if (type == mode) {
            changeTypeLive.postValue(AutoChangeMode.None)
            return
        }
        changeTypeLive.postValue(type)
    }

    /**
     * Only the hour and minute change, and the stored date stays. A null or out-of-range value
     * leaves that field as it is, so an hour of 24 is ignored.
     */
    fun applyTimeOfDay(hour: Int? = null, min: Int? = null) {
        val cal = Calendar.getInstance()
        val timeValue = autoChangeTime.value ?: System.currentTimeMillis()
        cal.timeInMillis = timeValue
        if (hour != null && hour in 0..23)
            cal.set(Calendar.HOUR_OF_DAY, hour)
        if (min != null && min in 0..59)
            cal.set(Calendar.MINUTE, min)
        autoChangeTime.postValue(cal.timeInMillis)
    }
}
