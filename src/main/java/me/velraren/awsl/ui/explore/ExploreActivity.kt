/*
 * Shows wallpapers in a two-column vertical staggered grid with pull-to-refresh and load-more, and
 * wires list events, settings, the user session and the view model's LiveData to this screen.
 * onCreate must run first: it inflates the lateinit binding that onActivityResult and every
 * listener and observer use. The observers are registered with this activity as lifecycle owner,
 * so they are active only while it is started and are removed when it is destroyed. When a screen
 * started with request code 1 returns, the grid scrolls to the position it sends back.
 */
package me.velraren.awsl.ui.explore

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.explore.ExploreLambda as BindingCallback
import app.explore.ExploreCallback
import app.explore.ExploreCallback2
import app.explore.ExploreListener
import app.prefs.observe
import wallpaper.KindObserver as ResultsObserver
import me.velraren.awsl.databinding.ExploreActivityBinding
import me.velraren.awsl.ui.main.MainAdapter
import me.velraren.base.BaseActivity
import me.velraren.widget.DividerDecoration
import app.settings.SettingsStore
import org.jetbrains.anko.dip
import viewmodel.ViewModelHelper
import app.wallpaper3.FunctionObserver
import app.wallpaper3.UserSession

class ExploreActivity : BaseActivity() {
  companion object {
    const val ZERO_VALUE = 0
  }

  private lateinit var binding: ExploreActivityBinding
  /**
   * Created lazily; the view model is first touched when onCreate reads viewModel.value.
   */
  val viewModel: Lazy<ExploreVM> = ViewModelHelper.viewModels(this, ExploreVM::class)
  /**
   * Two spans, laid out top to bottom.
   */
  private val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
  val adapter = MainAdapter(orientation = StaggeredGridLayoutManager.VERTICAL)

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // A screen that returns no Intent leaves the scroll position as it is.
    if (data == null) return
    if (requestCode == 1) {
      // If the extra is missing, the default of 0 scrolls the grid back to the first item.
      val position = data.getIntExtra("extra.position", 0)
      binding.recyclerView.smoothScrollToPosition(position)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ExploreActivityBinding.inflate(layoutInflater)

    setContentView(binding.root)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    binding.recyclerView.layoutManager = layoutManager
    // dip converts 4 dp into pixels for this display, so the spacing looks the same at any screen
    // density.
    val dividerDecoration = DividerDecoration(dip(4))
    binding.recyclerView.addItemDecoration(dividerDecoration)
    binding.recyclerView.adapter = adapter
    // If the items do not fill the screen, scrolling to the end does not trigger loading more.
    binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    // A null or unset pro value counts as not pro: loading more is for pro users.
    val userLoggedIn = (UserSession.mediatorUser.value as Boolean?) ?: false
    // The session value is read only once, here, so a later change does not switch load-more on or
    // off by this line.
    binding.refreshLayout.setEnableLoadMore(userLoggedIn)
    binding.recyclerView.addOnScrollListener(ExploreScrollListener(binding))
    binding.refreshLayout.run {
      // One listener class handles both gestures, with a separate instance for each.
      setOnRefreshListener(ExploreListener(this@ExploreActivity))
      setOnLoadMoreListener(ExploreListener(this@ExploreActivity))
    }
    adapter.onItemLongClick = { ExploreCallback2(this)(it) }
    val config = SettingsStore.instance
    // Follows the fixSize setting with a callback for this activity.
    config::fixSize.observe(this, ExploreCallback(this))
    // The second argument to BindingCallback is 0 here and 1 for lazyData below, which selects
    // different handling for the same binding.
    UserSession.userLiveData.observe(this, FunctionObserver<Any?>({ BindingCallback(binding, 0).invoke(it) }, 3))
    viewModel.value.results.observe(this, ResultsObserver(3, binding, this))
    viewModel.value.lazyData.observe(this, FunctionObserver<Any?>({ BindingCallback(binding, 1).invoke(it) }, 3))
  }
}
