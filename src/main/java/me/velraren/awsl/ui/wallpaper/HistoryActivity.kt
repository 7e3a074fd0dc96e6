/*
 * Shows browsing history in a three-column staggered grid that is fed by historyData from
 * HistoryVM. It asks for more items when the list scrolls near its end, and it offers a toolbar
 * delete action that runs historyClearJob.
 */
package me.velraren.awsl.ui.wallpaper

import app.wallpaper3.DispatchFunction0
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.device.InputDialogFactory.lifecycleOwner
import app.wallpaper.ui.historyClearJob
import app.ui.tryLoadMore
import kotlinx.coroutines.launch
import me.velraren.awsl.R
import me.velraren.awsl.databinding.HistoryActivityBinding
import me.velraren.awsl.ui.main.MainAdapter
import me.velraren.base.BaseActivity
import me.velraren.widget.DividerDecoration
import app.ui.actions.LiveDataObserver
import org.jetbrains.anko.dip
import viewmodel.lazyViewModel

class HistoryActivity : BaseActivity() {

  private lateinit var binding: HistoryActivityBinding

  val viewModel: HistoryVM by lazyViewModel(HistoryVM::class)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = HistoryActivityBinding.inflate(layoutInflater)
    toolbar = binding.toolbar
    setContentView(binding.root)
    // The up arrow is enabled only when an action bar exists, since supportActionBar can be null.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // The column count here and the 3 passed to MainAdapter are set separately, so change them
    // together.
    binding.contentRv.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    binding.contentRv.addItemDecoration(DividerDecoration(dip(4)))
    binding.contentRv.adapter = MainAdapter(3)
    binding.contentRv.tryLoadMore { DispatchFunction0(this, 13)() }

    viewModel.historyData.observe(binding.lifecycleOwner, LiveDataObserver(binding, 10))
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.toolbar_menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Only the delete item is handled here, and returning true marks it as consumed. All other
    // items, including up, go to the superclass.
    return if (item.itemId == R.id.delete) {
      // The clear runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
      lifecycleScope.launch { historyClearJob(this@HistoryActivity) }
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }
}
