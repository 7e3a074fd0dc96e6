/*
 * Callback that ends a suspended dialog wait by resuming its continuation with an empty value
 * picked by kind.
 */
package ui.dialog

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a waiting dialog continuation when the dialog closes without a result: kind 4 (the
 * Any? continuation of app.ui.showDialogAwait) with null, the String kinds with "".
 */
internal class DialogCallback(
    private val continuation: Continuation<*>,
    private val kind: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (kind) {
        // Only kind 4 gets null; any other kind, known or not, gets the empty string.
        4 -> (continuation as Continuation<Any?>).resume(null)
        else -> (continuation as Continuation<String>).resume("")
    }
}
