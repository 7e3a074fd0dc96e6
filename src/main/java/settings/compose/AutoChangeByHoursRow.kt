/*
 * Lays out the by-hours row as a centred line made of a label, a number field and a unit label.
 * The field shows the view model's hours, or a fixed sample value in the preview. Edits go to an
 * input handler in its hours mode. The field is disabled when reversed is true.
 */
package settings.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.sp
import me.velraren.awsl.ui.settings.AutoChangeSettingsActivity

class AutoChangeByHoursRow(
    private val activity: AutoChangeSettingsActivity,
    private val reversed: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val alpha = Color.White.copy(alpha = 0.8f)
            val fontSize = 16.sp
            Text(
                text = "每",
                color = alpha,
                fontSize = fontSize,
            )
            // The preview has no view model, so it shows a fixed value
            val livedata: State<Int> =
                if (LocalInspectionMode.current) {
                    remember { mutableStateOf(3) }
                } else {
                    // Outside the preview the field shows 6 until the LiveData delivers a value.
                    activity.mViewModel.autoChangeHours.observeAsState(6)
                }
            // A value of 0 is shown as an empty field. The handler writes 0 for blank or
            // unparsable input, so a cleared field stays empty instead of showing 0.
            val text =
                if (livedata.value != 0) {
                    livedata.value.toString()
                } else {
                    ""
                }
            val enabled = !reversed
            val box = activity
            // Mode 4 falls into the handler's last branch, which parses the text as unsigned and
            // clamps it to 0..23. Keying remember on the activity keeps one handler across
            // recompositions.
            val handler = remember(activity) { AutoChangeInputHandler(activity, 4) }
            box.TextField(null, text, enabled, handler)
            Text(
                text = "小时",
                color = alpha,
                fontSize = fontSize,
            )
        }
    }
}
