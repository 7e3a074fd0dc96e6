package me.velraren.awsl.ui.category

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.lambda.Category
import catalog.loadWallpapers
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import me.velraren.awsl.databinding.CategoryDetailActivityBinding
import me.velraren.awsl.ui.main.MainAdapter
import me.velraren.base.BaseActivity
import me.velraren.widget.DividerDecoration
import org.jetbrains.anko.dip
import paging.addLoadMoreListener
import statusbar.ModifyProfileCoroutine
import transform.BlurTransform
import viewmodels.viewModel

class CategoryDetailActivity : BaseActivity() {

    private val category by lazy {
        // The extra is an ordinal into Category.values(); a missing extra falls back to the first
        // entry, and an out-of-range value throws on launch.
        Category.values()[intent.getIntExtra("category", 0)]
    }
    private val viewModel by viewModel<CategoryDetailVM>()
    private lateinit var binding: CategoryDetailActivityBinding

    private var spanCount = 3
    private lateinit var adapter: MainAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CategoryDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
        ModifyProfileCoroutine.with(this).run {
            // use the toolbar as title bar
            if (fitsType == 0) {
                fitsType = 2
            }
            params.titleBarView = binding.toolbar
            fitView(binding.toolbar)
            build()
        }
        title = category.title
        Glide.with(binding.backgroundImage)
            .load(category.thumbUrl)
            .transform(BlurTransform(25, 1))
            .into(binding.backgroundImage)

        // Landscape gets a single column with wider spacing; every other category uses three
        // columns.
        spanCount = if (category.title == Category.LANDSCAPE.title) 1 else 3

        val padding = if (category.title == Category.LANDSCAPE.title) 16 else 6
        adapter = MainAdapter(spanCount, 2, 0)
        // The layout manager takes its span count from the adapter so the grid and the adapter's
        // item sizing always agree.
        binding.wallpaperRv.layoutManager = StaggeredGridLayoutManager(adapter.spanCount, StaggeredGridLayoutManager.VERTICAL)
        val spacing = dip(padding)
        binding.wallpaperRv.addItemDecoration(DividerDecoration(spacing).apply {
            top = dip(2)
            left = dip(10)
            right = dip(10)
        })
        binding.wallpaperRv.adapter = adapter
        binding.wallpaperRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The toolbar shadow shows only once the list has scrolled away from its top.
                binding.toolbarShadow.root.isVisible = recyclerView.canScrollVertically(-1)
            }
        })
        binding.wallpaperRv.addLoadMoreListener {
            // Each load-more event launches a new coroutine, so any guard against overlapping page
            // loads has to live in the view model.
            viewModel.viewModelScope.launch { viewModel.loadWallpapers() }
        }

        viewModel.wallpapers.observe(this) { results ->
            binding.wallpaperRv.render(adapter, results.orEmpty().map {
                PhotoItem(it.id, it.httpThumbPath, it)
            })
        }
        viewModel.pageIndex.observe(this) { page ->
            binding.wallpaperRv.pageIndex = page
        }
        with(viewModel) {
            // comic must be set before loadWallpapers runs, because it is lateinit and reading it
            // earlier throws.
            comic = category.title
            // postValue delivers later on the main thread, so the observer above sets the list's
            // pageIndex after this block returns.
            pageIndex.postValue(category.page)
            comic == Category.LANDSCAPE.title
            viewModelScope.launch { loadWallpapers() }
        }
    }
}
