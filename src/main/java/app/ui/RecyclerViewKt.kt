/*
 * RecyclerView helpers: wait for adapter updates, and attach a load-more listener.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import me.velraren.ext.LoadMoreScrollListener

fun RecyclerView.runAfterPendingUpdates(r: Runnable, delay: Long) {
    if (delay > 0 && hasPendingAdapterUpdates()) {
        val delta = 16L // 毫秒
        // Polls every 16 ms; with delay 40 it waits at most three times (40, 24, 8), then runs
        // anyway.
        postDelayed({ runAfterPendingUpdates(r, delay - delta) }, delta)
    } else {
        r.run()
    }
}
fun RecyclerView.tryLoadMore(callback: () -> Unit) = addOnScrollListener(
    LoadMoreScrollListener(callback)
)
