/*
 * Runs a wallpaper search screen. Results sit in a staggered grid, edits, clicks and long clicks
 * on its views go to handler objects, and LiveData from SearchVM is observed. onCreate works in a
 * fixed order: it inflates the binding, wires the views and observers, and hands wallpaperList to
 * the view model. It then feeds the launch intent through onNewIntent, so a prefilled query
 * reaches the text stream that is already subscribed. That subscription lives until onDestroy
 * disposes it.
 */
package me.velraren.awsl.ui.main

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.handlers.SearchDefaultProvider
import app.ui.handlers.SearchEditorActionListener
import app.ui.handlers.SearchResultHandler
import app.ui.handlers.ValueHandler
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.Disposable
import me.velraren.awsl.R
import me.velraren.awsl.databinding.SearchActivityBinding
import me.velraren.awsl.entity.Wallpaper
import me.velraren.base.BaseActivity
import me.velraren.widget.DividerDecoration
import org.jetbrains.anko.dip
import viewmodel.lazyViewModel
import wallpaper.KindObserver
import app.ui.throttleClicks
import app.ui.visible

class SearchActivity : BaseActivity() {
    companion object {
        /**
         * Kept in the companion, so it outlives any one screen; onCreate copies it into the view
         * model once, so it must be set before this activity starts.
         */
        var wallpaperList = listOf<Wallpaper>()
    }

    lateinit var binding: SearchActivityBinding
    val viewModel by lazyViewModel(SearchVM::class)
    val adapter: MainAdapter = MainAdapter(2, 1)
    /**
     * Holds the search box subscription so onDestroy can dispose it.
     */
    private var searchDisposable: Disposable? = null
    /** The extra.author the screen was opened with ("" without). */
    val defaultSearchText = lazy { SearchDefaultProvider(this, 0)() as String }
    /** The history title and chips, shown while nothing is searched. */
    @Suppress("UNCHECKED_CAST")
    val defaultTipsText = lazy { SearchDefaultProvider(this, 1)() as Array<View> }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        with(binding) {
            // The adapter's viewType doubles as the column count of the vertical grid.
            contentRv.layoutManager = StaggeredGridLayoutManager(adapter.viewType, StaggeredGridLayoutManager.VERTICAL)
            contentRv.addItemDecoration(DividerDecoration(dip(4)))
            contentRv.adapter = adapter

            tipsTv.visible(false)
            tipsTv.paintFlags = tipsTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            cancelTv.throttleClicks {
                finish()
            }

            // With the initial value skipped, only later changes reach the handler, including the
            // setText done from onNewIntent at the end of onCreate.
            searchEt.textChanges()
                .skipInitialValue()
                .map { it.toString() }
                .subscribe {
                    // filters the list the screen was opened with
                    ValueHandler(binding, this@SearchActivity, 3)(it)
                }
                .let { searchDisposable = it }
            searchEt.setOnEditorActionListener(SearchEditorActionListener(binding, this@SearchActivity))

            clearIv.throttleClicks {
                ValueHandler(binding, this@SearchActivity, 0)(it)
            }

            tipsTv.throttleClicks {
                ValueHandler(binding, this@SearchActivity, 1)(it)
            }

            adapter.onItemLongClick = { info ->
                SearchResultHandler(binding, this@SearchActivity)(info)
            }

            // Shadows the outer field with this block's receiver so both observers below get the
            // same binding.
            val binding = this
            viewModel.stateLiveData.observe(this@SearchActivity, KindObserver(5, this@SearchActivity, binding))
            viewModel.wallpapers.observe(this@SearchActivity, KindObserver(5, this@SearchActivity, binding))
            // 搜索记录
            viewModel.resultsLiveData.observe(this@SearchActivity, Observer { list ->
                ValueHandler(binding, this@SearchActivity)(list)
            })

            // Must be set before any search runs, since origins is lateinit in the view model
            // and reading it earlier throws.
            viewModel.origins = wallpaperList
        }

        // Routes the launch intent through the same prefill path as later intents; it runs last so
        // the text listener and origins are already in place.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val searchText = intent.getStringExtra("extra.searchText") ?: ""
        // An explicit extra.searchText wins over the default; a blank one such as "  " falls
        // through, and when both are blank the field keeps its current text.
        if (searchText.isNotBlank()) {
            binding.searchEt.setText(searchText)
        } else if (defaultSearchText.value.isNotBlank()) {
            binding.searchEt.setText(defaultSearchText.value)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data, and any request code other than 1, are ignored; a missing
        // extra.position scrolls to position 0.
        if (data != null) {
            when (requestCode) {
                1 -> {
                    with(binding) {
                        val position = data.getIntExtra("extra.position", 0)
                        contentRv.smoothScrollToPosition(position)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Disposed before super, and nulled so a second call does nothing.
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so every close, cancel included, uses the slide-down exit.
        overridePendingTransition(R.anim.anim_nothing, R.anim.sliding_down)
    }
}
