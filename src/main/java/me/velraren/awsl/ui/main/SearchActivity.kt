package me.velraren.awsl.ui.main

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jakewharton.rxbinding3.widget.textChanges
import me.velraren.awsl.R
import me.velraren.awsl.databinding.SearchActivityBinding
import me.velraren.base.BaseActivity
import me.velraren.widget.DividerDecoration
import org.jetbrains.anko.dip
import viewmodel.autoDispose
import viewmodel.viewModelOf
import views.addLoadMoreListener
import views.throttleClicks
import views.visible

class SearchActivity : BaseActivity() {
    companion object {
        var wallpaperList = listOf<Any>()
    }

    private lateinit var binding: SearchActivityBinding
    private val viewModel by viewModelOf(SearchVM::class)
    private val adapter: MainAdapter = MainAdapter(2, 1)
    private val defaultSearchText: String by lazy { "" }
    private val defaultTipsText: String by lazy { "" }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        with(binding) {
            // The adapter's viewType doubles as the span count, so the grid's column number
            // follows the adapter.
            contentRv.layoutManager = StaggeredGridLayoutManager(adapter.viewType, StaggeredGridLayoutManager.VERTICAL)
            contentRv.addItemDecoration(DividerDecoration(dip(4)))
            contentRv.adapter = adapter

            tipsTv.visible(false)
            tipsTv.paintFlags = tipsTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            cancelTv.throttleClicks {
                finish()
            }

            // skipInitialValue keeps the empty starting text from triggering a search before
            // anything is typed or passed in.
            searchEt.textChanges()
                .skipInitialValue()
                .map { it.toString() }
                .subscribe {
                    clearIv.visible(it.isNotEmpty())
                    viewModel.search(it, true)
                }
                .autoDispose(viewModel)
            searchEt.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.search(searchEt.text.toString(), true)
                }
                // Returning false lets the default editor action still run after the search.
                return@setOnEditorActionListener false
            }

            clearIv.throttleClicks {
                searchEt.text.clear()
                tipsTv.visible(true)
            }

            contentRv.addLoadMoreListener {
                viewModel.search(searchEt.text.toString(), false)
            }

            tipsTv.throttleClicks {
                searchEt.requestFocus()
                searchEt.text.clear()
            }

            adapter.clickHandler = { info ->
                when (info) {
                    is SearchEntity -> {
                        searchEt.setText(info.key)
                        // Places the cursor after the inserted key so further typing appends to
                        // it.
                        searchEt.setSelection(searchEt.length())
                        viewModel.search(searchEt.text.toString(), reset = true)
                    }
                }
            }

            val binding = this
            viewModel.stateLiveData.observe(this@SearchActivity, Observer {
                binding.tipsTv.visible(it != null)
            })
            // 列表数据
            viewModel.resultsLiveData.observe(this@SearchActivity, Observer { list ->
                adapter.submitList(list)
            })

            // Must be set before any search runs, since wallpapers is lateinit in the view model
            // and reading it earlier throws.
            viewModel.wallpapers = wallpaperList
        }

        // Reuses the intent path so a search text passed at launch fills the box; setting it fires
        // the text watcher above, which runs the search.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val searchText = intent?.getStringExtra("extra.searchText") ?: ""
        if (searchText.isNotBlank()) {
            binding.searchEt.setText(searchText)
        } else if (defaultSearchText.isNotBlank()) {
            binding.searchEt.setText(defaultSearchText)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                1 -> {
                    with(binding) {
                        // A missing position scrolls to 0, the top of the list.
                        val position = data.getIntExtra("extra.position", 0)
                        contentRv.smoothScrollToPosition(position)
                    }
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.anim_nothing, R.anim.sliding_down)
    }
}
