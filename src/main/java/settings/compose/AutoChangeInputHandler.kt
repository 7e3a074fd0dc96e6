package settings.compose

import androidx.compose.ui.focus.FocusManager
import me.velraren.awsl.ui.settings.AutoChangeSettingsActivity
import me.velraren.awsl.ui.settings.AutoChangeType

/**
 * Turns text from the settings page into view model updates; the mode picks the field: 0 result
 * message, 1 days, 2 hour, 3 minute, anything else hours.
 */
class AutoChangeInputHandler(
    private val activity: AutoChangeSettingsActivity,
    private val mode: Int,
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        val activity = activity
        when (mode) {
            // Close the page once the settings were applied or stopped
            0 -> if (value!!.contains("成功") || value.contains("停止")) {
                activity.finish()
            }
            1 -> {
                // Text that is not a number, or is outside 1..9, is stored as 0, e.g. "12" becomes
                // 0.
                val days = value!!.toIntOrNull() ?: 0
                activity.mViewModel.autoChangeDays.postValue(
                    if (days in 1..9) days else 0,
                )
            }
            2 -> activity.mViewModel.applyTimeOfDay(hour = value!!.toIntOrNull() ?: 0)
            3 -> activity.mViewModel.applyTimeOfDay(min = value!!.toIntOrNull() ?: 0)
            else -> activity.mViewModel.autoChangeHours.postValue(
                maxOf(0, minOf(value!!.toUIntOrNull()?.toInt() ?: 0, 23)),
            )
        }
    }

    companion object {
        /** A tap on the hours row: clears focus from a number field and toggles the by-hours mode. */
        fun onHours(activity: AutoChangeSettingsActivity, focusManager: FocusManager) {
            focusManager.clearFocus()
            activity.viewModel.toggleChangeType(AutoChangeType.ByHours)
        }

        /** A tap on the days row: clears focus from a number field and toggles the by-days mode. */
        fun onDays(activity: AutoChangeSettingsActivity, focusManager: FocusManager) {
            focusManager.clearFocus()
            activity.viewModel.toggleChangeType(AutoChangeType.ByDays)
        }
    }
}

/** The name the by-days row uses for its field handlers (1 days, 2 hour, 3 minute). */
typealias GroupSelectHandler = AutoChangeInputHandler
