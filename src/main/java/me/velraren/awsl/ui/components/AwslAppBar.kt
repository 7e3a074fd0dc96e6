/*
 * Draws a top app bar with a title and a back arrow. Tapping the arrow triggers back navigation
 * only when the receiving Context is itself an Activity.
 */
package me.velraren.awsl.ui.components

import android.app.Activity
import android.content.Context
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

@Composable
fun Context.AwslAppBar(title: String) {
    TopAppBar(
            title = { Text(title) },
            navigationIcon = {
                IconButton(onClick = { onClickBack() }) {
                    Icon(Icons.Filled.ArrowBack, "返回")
                }
            }
    )
}

private fun Context.onClickBack() {
    // A Context that is not an Activity, including a wrapper around one, makes the tap do nothing.
    if (this is Activity) {
        onBackPressed()
    }
}
