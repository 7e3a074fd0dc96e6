/*
 * Wraps Compose content in the app theme and a Material scaffold with a titled top bar.
 */
package ui

import android.content.Context
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import me.velraren.awsl.ui.components.AwslAppBar
import me.velraren.awsl.ui.components.AwslTheme

/**
 * The page frame of the Compose screens (AwslScaffold): the app bar with the title above the
 * content, in the app's theme.
 */
@Composable
fun Context.scaffold(title: String, content: @Composable () -> Unit) {
    // The theme is outermost, so both the bar and the content are composed inside it.
    AwslTheme {
        Scaffold(topBar = { AwslAppBar(title) }) { content() }
    }
}
