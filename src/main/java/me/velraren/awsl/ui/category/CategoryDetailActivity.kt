/*
 * Shows one category's wallpapers in a scrolling grid under a blurred copy of the category
 * thumbnail. onCreate reads the category, sets the title and header, then picks the layout: one
 * column with wider spacing for the landscape category, three columns otherwise. The adapter is
 * filled from viewModel.wallpapers. Pages are requested through CategoryDetailAction, once at
 * startup and again on each load-more event. comic must be set on the view model before that first
 * request.
 */
package me.velraren.awsl.ui.category

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.lambda.Category
import app.ui.lambda.CategoryDetailAction
import app.ui.tryLoadMore
import app.wallpaper3.DispatchFunction1
import com.gyf.immersionbar.ImmersionBar
import com.bumptech.glide.Glide
import me.velraren.awsl.databinding.CategoryDetailActivityBinding
import me.velraren.awsl.ui.main.MainAdapter
import me.velraren.base.BaseActivity
import me.velraren.widget.DividerDecoration
import org.jetbrains.anko.dip
import jp.wasabeef.glide.transformations.BlurTransformation
import viewmodel.lazyViewModel

class CategoryDetailActivity : BaseActivity() {

    /**
     * Lazy, so the intent is read on first use in onCreate rather than while the activity is being
     * constructed.
     */
    private val category by lazy {
        // The category the starting intent carries under "extra.category".
        CategoryDetailAction(this, 0).invoke() as Category
    }
    val viewModelLazy = lazyViewModel(CategoryDetailVM::class)
    private val viewModel by viewModelLazy
    private lateinit var binding: CategoryDetailActivityBinding

    /**
     * Placeholder value; it is replaced before the layout manager or adapter use it.
     */
    private var spanCount = 3
    lateinit var adapter: MainAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CategoryDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
        ImmersionBar.with(this).run {
            // use the toolbar as title bar
            titleBar(binding.toolbar)
            init()
        }
        title = category.name
        DispatchFunction1(binding, 3).invoke(category.count)
        // Blur radius 25 with sampling 1, so the image is blurred at full size without being
        // scaled down first.
        Glide.with(binding.backgroundImage)
            .load(category.thumbUrl)
            .transform(BlurTransformation(25, 1))
            .into(binding.backgroundImage)

        // For example, landscape gives 1 column and 16 dp spacing, while any other category gives
        // 3 columns and 6 dp.
        spanCount = if (category.name == Category.LANDSCAPE.name) 1 else 3

        val padding = if (category.name == Category.LANDSCAPE.name) 16 else 6
        // Gets the same span count as the layout manager set on the next line.
        adapter = MainAdapter(spanCount, 0)
        binding.wallpaperRv.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        // Converts dp to pixels for the screen density, so 16 dp becomes 32 px at density 2.0.
        val spacing = dip(padding)
        binding.wallpaperRv.addItemDecoration(DividerDecoration(spacing).apply {
            topOffset = dip(2)
            leftOffset = dip(10)
            rightOffset = dip(10)
        })
        binding.wallpaperRv.adapter = adapter
        binding.wallpaperRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The shadow shows only when the list can still scroll up, that is, once content
                // has moved under the toolbar.
                binding.toolbarShadow.root.isVisible = recyclerView.canScrollVertically(-1)
            }
        })
        binding.wallpaperRv.tryLoadMore {
            // Each load-more event asks for the next page; the action skips it while a page loads.
            CategoryDetailAction(this, 1).invoke()
        }

        viewModel.wallpapers.observe(this) { results ->
            adapter.setItems(results.orEmpty())
        }
        with(viewModel) {
            // comic must be set before the first page loads: no page loads while it is null.
            comic = category.name
            CategoryDetailAction(this@CategoryDetailActivity, 1).invoke()
        }
    }
}
