/*
 * Abstract task with a name used as its string form, a daemon flag, an owning queue, a deadline
 * and a delay each subclass computes.
 */
package image.loader

import okhttp3.internal.concurrent.TaskQueue

abstract class NamedTask(
    val name: String,
    val daemon: Boolean,
) {
    var parent: TaskQueue? = null
    var deadlineNanos: Long = -1L

    final override fun toString(): String = name

    abstract fun computeDelayNanos(): Long
}
