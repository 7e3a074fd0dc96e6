/*
 * Draws one centred row of labels and three text fields holding a day count, an hour and a minute,
 * read from the activity's view model as observed LiveData. In the inspection preview, fixed local
 * state stands in for that data. The hour and minute both come from one millisecond time value.
 * Each field is handed a GroupSelectHandler with its own index from 1 to 3, remembered per
 * activity.
 */
package settings.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.sp
import me.velraren.awsl.ui.settings.AutoChangeSettingsActivity
import java.util.Calendar

@Composable
fun AutoChangeByDaysContent(activity: AutoChangeSettingsActivity, hideUnit: Boolean) = Row(
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
) {
    val color = Color.White.copy(alpha = 0.8f)
    Text(
        text = "每",
        color = color,
        fontSize = 16.sp,
    )
    // Previews have no view model, so they get a fixed value
    val days by if (LocalInspectionMode.current) {
        remember { mutableStateOf(1) }
    } else {
        activity.viewModel.days.observeAsState(1)
    }
    // Zero shows as an empty field, so 0 gives "" and 3 gives "3"; the unit shows unless hideUnit
    // is set.
    activity.TextField(
        null,
        days.takeIf { it != 0 }?.toString() ?: "",
        !hideUnit,
        remember(activity) { GroupSelectHandler(activity, 1) },
    )

    Text(
        text = "天的",
        color = color,
        fontSize = 16.sp,
    )
    val time by if (LocalInspectionMode.current) {
        remember { mutableStateOf(System.currentTimeMillis()) }
    } else {
        activity.viewModel.time.observeAsState(0L)
    }
    // Calendar.getInstance uses the device's default zone, so the same millisecond value can give
    // different hours on different devices.
    val calendar = Calendar.getInstance().also {
        it.timeInMillis = time
    }
    val (hour, minute) = with(calendar) { get(Calendar.HOUR_OF_DAY) to get(Calendar.MINUTE) }
    // Hour 0 and minute 0 also show as empty, so a time of 00:05 fills only the minute field.
    activity.TextField(
        null,
        hour.takeIf { it != 0 }?.toString() ?: "",
        !hideUnit,
        remember(activity) { GroupSelectHandler(activity, 2) },
    )

    Text(
        text = ":",
        color = color,
        fontSize = 16.sp,
    )
    activity.TextField(
        null,
        minute.takeIf { it != 0 }?.toString() ?: "",
        !hideUnit,
        remember(activity) { GroupSelectHandler(activity, 3) },
    )
}
