/*
 * Turns a suspended coroutine's continuation into a string callback that resumes it with the given
 * value; resuming the same continuation twice throws.
 */
package ui.dialog

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ContinuationResumer(
    private val continuation: Continuation<String>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(p1: String) = when (kind) {
        0 -> continuation.resume(p1)
        else -> continuation.resume(p1)
    }
}
