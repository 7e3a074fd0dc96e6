/*
 * Draws the label inside one of the two page buttons, in the theme's button style. Index 0 gives
 * the stop label in the on-primary colour at 80% opacity. Any other index gives the set label in
 * the on-secondary colour.
 */
package settings.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class AutoChangeButtonContent(
    private val index: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        when (index) {
            0 -> {
                val alpha = MaterialTheme.colors.onPrimary.copy(alpha = 0.8f)
                Text(
                    text = "停 止",
                    color = alpha,
                    style = MaterialTheme.typography.button,
                )
            }
            else -> {
                val str27 = MaterialTheme.colors.onSecondary
                Text(
                    text = "设  置",
                    color = str27,
                    style = MaterialTheme.typography.button,
                )
            }
        }
    }

    companion object {
        /**
         * Shared instances for indices 0 and 1. Any index other than 0 draws the set label.
         */
        @JvmField
        val stopButton = AutoChangeButtonContent(0)

        @JvmField
        val settingsButton = AutoChangeButtonContent(1)
    }
}
