/*
 * Builds the settings page body as one vertically scrollable column, whose scroll position is
 * remembered across recompositions. It stacks the activity's tips, the auto-change settings and
 * the buttons from top to bottom, aligned to the start edge.
 */
package settings.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import me.velraren.awsl.ui.settings.AutoChangeSettingsActivity

class AutoChangePageBody(
    private val activity: AutoChangeSettingsActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val activity = activity
            activity.TopTips()
            activity.AutoChangeSettings()
            activity.SettingsButtons()
        }
    }
}
