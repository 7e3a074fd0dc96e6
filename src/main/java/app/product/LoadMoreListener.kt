/*
 * Ignores the layout it is given and goes through the fragment's view model. RefreshFinishHandler
 * stops the animation once the query answers.
 */
package app.product

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import me.velraren.tb.ProductListFragment

/** Loading more continues the category from the last page's cursor. */
class LoadMoreListener(private val fragment: ProductListFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.viewModel.loadProducts(fragment.category)
    }
}
