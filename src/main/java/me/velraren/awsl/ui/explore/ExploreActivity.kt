package me.velraren.awsl.ui.explore

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import explore.BindingCallback
import app.explore.ExploreCallback
import app.explore.ExploreListener
import handlers.ResultsObserver
import me.velraren.awsl.databinding.ExploreActivityBinding
import me.velraren.awsl.ui.main.MainAdapter
import me.velraren.base.BaseActivity
import me.velraren.widget.DividerDecoration
import operators.SettingsProvider
import org.jetbrains.anko.dip
import reactive.ViewModelHelper
import app.wallpaper3.FunctionObserver
import app.wallpaper3.UserSession

class ExploreActivity : BaseActivity() {

  private lateinit var binding: ExploreActivityBinding
  private val viewModel: ExploreVM by ViewModelHelper.viewModels(this, ExploreVM::class)
  private val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
  private val adapter = MainAdapter(orientation = StaggeredGridLayoutManager.VERTICAL)

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // A result without data carries no position, so there is nothing to scroll to.
    if (data == null) return
    // Request code 1 matches the code passed to the long-click callback on the adapter; other
    // codes are ignored.
    if (requestCode == 1) {
      // A missing position extra falls back to 0, scrolling to the top.
      val position = data.getIntExtra("extra.position", 0)
      binding.recyclerView.smoothScrollToPosition(position)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ExploreActivityBinding.inflate(layoutInflater)

    setContentView(binding.root)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // The layout manager is set before the adapter, so the two-column vertical grid is in place
    // when items arrive.
    binding.recyclerView.layoutManager = layoutManager
    // Items are spaced by 4dp, converted to pixels for the current screen density.
    val dividerDecoration = DividerDecoration(dip(4))
    binding.recyclerView.addItemDecoration(dividerDecoration)
    binding.recyclerView.adapter = adapter
    binding.refreshLayout.d = false
    binding.refreshLayout.z?.let { it.boundaryChecker.enabled = false }
    // A null or unset user value counts as logged out.
    val userLoggedIn = (UserSession.mediatorUser.value as Boolean?) ?: false
    binding.refreshLayout.h = true
    binding.refreshLayout.yGNPW = userLoggedIn
    binding.recyclerView.addOnScrollListener(ExploreScrollListener(binding))
    binding.refreshLayout.run {
      i = ExploreListener(this@ExploreActivity)
      j = ExploreListener(this@ExploreActivity)
      // Stays true when it was already true or when h is false; with h set to true just above, it
      // keeps the logged-in value.
      yGNPW = yGNPW || !h
    }
    adapter.onItemLongClick = ExploreCallback(this, 1)
    val config = SettingsProvider.loadAsset()
    // Loads the asset config and passes its fixSize along with a callback for this activity.
    com.bumptech.glide.dQfJj.QQcLE(config::fixSize, this, ExploreCallback(this, 0))
    UserSession.userLiveData.observe(this, FunctionObserver(BindingCallback(binding, 0), 3))
    viewModel.results.observe(this, ResultsObserver(3, binding, this))
    viewModel.baseData.observe(this, FunctionObserver(BindingCallback(binding, 1), 3))
  }
}
