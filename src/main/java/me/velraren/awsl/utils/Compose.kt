/*
 * Compose helpers that show fixed values instead of live data in preview or inspection mode, plus
 * a modifier that is applied only when a condition holds.
 */
package me.velraren.awsl.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.LiveData

inline fun Modifier.applyIf(
    condition: Boolean,
    then: Modifier.() -> Modifier
): Modifier = if (condition) {
    // The lambda runs with this as its receiver, so its result extends the existing chain.
    then()
} else {
    this
}

@Composable
inline fun <T> withPreview(previewValue: T, provide: () -> State<T>): State<T> {
    return if (LocalInspectionMode.current) {
        // remember keeps the same state object across recompositions in preview.
        remember {
            mutableStateOf(previewValue)
        }
    } else {
        provide()
    }
}

@Composable
fun <R, T : R> observe(
    provide: () -> LiveData<T>,
    initialValue: R,
    previewValue: R
): State<R> {
    return if (LocalInspectionMode.current) {
        remember {
            mutableStateOf(previewValue)
        }
    } else {
        // initialValue shows until the LiveData emits; T : R lets initialValue have a wider type,
        // such as a nullable one.
        provide().observeAsState(initialValue)
    }
}
