package me.velraren.awsl.glide

import kotlin.coroutines.Continuation

/**
 * Runs block on the continuation and drops the IllegalStateException a second resume throws, so a
 * late Glide callback after the first result does no harm.
 */
inline fun <T> Continuation<T>.ignore(block: Continuation<T>.() -> Unit) {
    try {
        block()
    } catch (e: IllegalStateException) {
        // already resumed
    }
}
