/*
 * Resumes the continuation with Unit. It must be invoked at most once, because a continuation can
 * be resumed only once.
 */
package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a suspended height animation (animateHeightSuspend) once the animator has ended.
 */
class ResumeCallback(private val continuation: Continuation<Unit>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        continuation.resume(Unit)
    }
}
