package me.velraren.awsl.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Composable Singletons class to cache Composable lambdas at runtime. You should not use this class directly
 * in your application.
 */
object ComposableSingletons {
  /**
   * Button labels used by the auto change settings screen.
   */
  object AutoChangeSettingsActivityKt {
    /**
     * Stop button label, drawn in onPrimary at 80% alpha.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
      Text(
          text = "停 止",
          color = MaterialTheme.colors.onPrimary.copy(alpha = .8f),
          style = MaterialTheme.typography.button
      )
    }

    /**
     * Settings button label in onSecondary at full alpha.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
      Text(
          text = "设  置",
          color = MaterialTheme.colors.onSecondary,
          style = MaterialTheme.typography.button
      )
    }
  }
}
