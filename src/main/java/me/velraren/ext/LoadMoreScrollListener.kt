/*
 * Calls loadMore on downward scrolls of a staggered grid once the first span's last visible item
 * nears the end of the list.
 */
package me.velraren.ext

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LoadMoreScrollListener(private val loadMore: () -> Unit) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is StaggeredGridLayoutManager) {
                // Load more once the first column nears the last two rows
                val lastVisiblePositions = layoutManager.findLastVisibleItemPositions(null)
                // For example, with spanCount 2 and itemCount 20 the threshold is 16, so position
                // 17 calls loadMore. It calls again on each further scroll event until itemCount
                // grows.
                if (lastVisiblePositions[0] > layoutManager.itemCount - layoutManager.spanCount * 2) {
                    loadMore()
                }
            }
        }
    }
}
