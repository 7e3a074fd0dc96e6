/*
 * Shows a category's products in a two-column staggered grid with pull-to-refresh and load-more.
 * The view model, adapter and category are created lazily on first access. Refresh, load-more and
 * item-click events go to helper objects built with this fragment, and the view model's products
 * and load state are observed through helpers with the fragment as owner. Setup happens in
 * onActivityCreated, after the layout has been inflated, and search switches the view model
 * between category loading and text search.
 */
package me.velraren.tb

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.cache.ProgressDialog as ProgressDialogs
import app.product.AdapterFactory
import app.product.CategoryArgumentReader
import app.product.LoadMoreListener
import app.product.ProductClickHandler
import app.product.ProductListUpdater
import app.product.RefreshFinishHandler
import app.product.RefreshListener
import app.ui.binding.FragmentViewModelInitializer
import me.velraren.awsl.databinding.FragmentProductListBinding
import lib.util.ext.observeWith
import me.velraren.awsl.R
import me.velraren.base.BaseFragment
import org.jetbrains.anko.dip

class ProductListFragment : BaseFragment() {

    companion object {
        fun newInstance(category: String) = ProductListFragment().apply {
            arguments?.putString("extra.category", category)
        }
    }

    private val viewModelLazy: Lazy<ProductListVM> =
            lazy(FragmentViewModelInitializer(this, ProductListVM::class))

    private val adapterLazy: Lazy<ProductAdapter> = lazy(AdapterFactory(this))

    private val categoryLazy: Lazy<String> = lazy(CategoryArgumentReader(this))

    val viewModel get() = viewModelLazy.value
    val category get() = categoryLazy.value
    val adapter get() = adapterLazy.value

    /**
     * Binds again on every access through requireView(), so contentRv and refreshLayout work only
     * while the fragment has a view, and reading them at other times throws.
     */
    private val binding get() = FragmentProductListBinding.bind(requireView())
    val contentRv get() = binding.contentRv
    val refreshLayout get() = binding.refreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_product_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        contentRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        contentRv.adapter = adapter
        contentRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the first two layout positions get a top gap, which matches the grid's two
                // columns.
                val pos = parent.getChildLayoutPosition(view)
                val splitWidth = context!!.dip(6)
                if (pos < 2) {
                    outRect.top = splitWidth
                } else {
                    outRect.top = 0
                }
                // Adds a double bottom gap to the last two items: with 10 products, positions 8
                // and 9 get 2×splitWidth and the rest get splitWidth.
                if (pos >= adapter.products.size - 2) {
                    outRect.bottom = splitWidth * 2
                } else {
                    outRect.bottom = splitWidth
                }
                val manager = parent.layoutManager as StaggeredGridLayoutManager
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams;
                // 左边中间 右边具体条件具体分析
                when (params.spanIndex) {
                    0 -> {
                        // 第一列 左边整宽 右边半宽
                        outRect.left = splitWidth
                        outRect.right = splitWidth / 2
                    }
                    manager.spanCount - 1 -> {
                        // 最后一列 左边半宽 右边整宽
                        outRect.left = splitWidth / 2
                        outRect.right = splitWidth
                    }
                    else -> {
                        // 其他列 左右都是半宽
                        outRect.left = splitWidth / 2
                        outRect.right = splitWidth / 2
                    }
                }
            }
        })

        // Load-more is never triggered automatically on scroll. autoRefresh starts the first load
        // for this page.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.autoRefresh()
        adapter.itemClickListener = ProductClickHandler(this)

        refreshLayout.setOnRefreshListener(RefreshListener(this))
        refreshLayout.setOnLoadMoreListener(LoadMoreListener(this))

        viewModel.products.observeWith(this, ProductListUpdater(this))
        viewModel.loadState.observeWith(this, RefreshFinishHandler(this))
    }

    /**
     * Null or empty text restores category paging. Any other text runs a search with load-more
     * turned off.
     */
    fun search(text: String?) {
        if (text.isNullOrEmpty()) {
            refreshLayout.setEnableLoadMore(true)
            viewModel.loadByCategory(category)
        } else {
            refreshLayout.setEnableLoadMore(false)
            viewModel.searchProducts(text)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        (context as? AppCompatActivity)?.let { ProgressDialogs.dismiss(it) }
        super.onPause()
    }

}
