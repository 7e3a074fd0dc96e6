/*
 * Unlike load more, this calls loadByCategory instead of loadProducts. RefreshFinishHandler ends
 * the animation when the answer arrives.
 */
package app.product

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.velraren.tb.ProductListFragment

/** Pull to refresh reloads the page's category from its first page. */
class RefreshListener(private val fragment: ProductListFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.loadByCategory(fragment.category)
    }
}
