/*
 * Shows a vertically scrolling pager of wallpapers with a bottom-sheet toolbox that is re-bound to
 * whichever page is current. The caller fills the companion `wallpapers` list through `start`
 * before the activity exists, and onCreate builds one fragment per entry and opens at the
 * "extra.position" extra. Saving goes through the view model with either the wallpaper's URL or a
 * bitmap captured from the visible fragment. Leaving the screen returns the final page index in
 * the result intent.
 */
package me.velraren.awsl.ui.wallpaper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.Fragment
import app.cache.ProgressDialog as ProgressDialogs
import me.velraren.awsl.db.dataobj.SaveType as WallpaperSource
import app.wallpaper2.WallpaperSaver as ImageSaver
import me.velraren.awsl.entity.Wallpaper as Illust
import app.settings.SettingsStore
import app.wallpaper.ui.ActionCallback as BitmapCallback
import app.account.actions.DeferredAction as BitmapResultCallback
import app.wallpaper.ui.WallpaperLazyProvider
import app.wallpaper.ui.WallpaperActionHandler
import app.ui.handlers.GestureHandler
import app.wallpaper.ui.applyWallpaperCoroutine
import app.wallpaper.ui.ToolboxPanel as WallpaperToolbox
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tmall.ultraviewpager.UltraViewPager
import viewmodel.ViewModelHelper as ViewUtils
import helper.ActivityHelper
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import me.velraren.FragmentPagerAdapter
import me.velraren.awsl.databinding.ActivityWallpaperBinding
import me.velraren.awsl.R
import me.velraren.awsl.ui.DisclaimerActivity
import me.velraren.base.BaseActivity

class WallpaperActivity : BaseActivity() {

  val viewModel by ViewUtils.viewModelLazy(this, WallpaperVM::class)
  lateinit var binding: ActivityWallpaperBinding
  lateinit var adapter: FragmentPagerAdapter
  val helper = ImageSaver(this)
  val resultListener = GestureHandler(this, 2)
  lateinit var toolbox: WallpaperToolbox

  /**
   * Built lazily, so it is first created by a touch event that arrives while the sheet is not
   * being dragged.
   */
  private val gestureDetector by lazy(WallpaperLazyProvider(this, 1) as () -> android.view.GestureDetector)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no shared wallpapers there are no pages, and the fragment indexing below would fail, so
    // the activity finishes before inflating anything.
    if (wallpapers.isEmpty()) {
      finish()
      return
    }

    binding = ActivityWallpaperBinding.inflate(layoutInflater)
    setContentView(binding.root)
    toolbox = WallpaperToolbox(this, emptyList()).also { it.toggleSheetState() }

    ImmersionBar.with(this).init()

    // Every fragment the manager already holds, such as ones restored from saved state, is
    // removed, so only those from createPagerAdapter stay attached.
    supportFragmentManager.run {
      val ft = beginTransaction()
      fragments.forEach { ft.remove(it) }
      ft.commit()
    }

    toolbox.setDimmed(false)

    adapter = createPagerAdapter()
    binding.viewPager.run {
      adapter = this@WallpaperActivity.adapter
      setCurrentItem(intent.getIntExtra("extra.position", 0))
      setScrollMode(UltraViewPager.ScrollMode.VERTICAL)
      // This must follow setCurrentItem because bindToolbox reads the wallpaper through
      // currentItem. The cast holds because createPagerAdapter fills every page with a
      // WallpaperFragment.
      bindToolbox(this@WallpaperActivity.adapter.fragments[binding.viewPager.currentItem] as WallpaperFragment)
      setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        // bindToolbox looks the wallpaper up by the pager's currentItem, not by `position`, so it
        // relies on the pager having already moved its current item when this callback fires.
        override fun onPageSelected(position: Int) {
          bindToolbox(this@WallpaperActivity.adapter.fragments[position] as WallpaperFragment)
        }
      })
    }

    viewModel.run {
      messageData.observe(this@WallpaperActivity, WallpaperActionHandler(this@WallpaperActivity, 0)::invoke)
      resultLiveData.observe(this@WallpaperActivity, WallpaperActionHandler(this@WallpaperActivity, 1)::invoke)
    }
  }

  /**
   * The first back press only closes an open sheet. Otherwise the visible index goes back into the
   * launching intent and is returned with RESULT_OK.
   */
  override fun onBackPressed() {
    if (toolbox.isSheetOpen()) {
      toolbox.toggleSheetState()
    } else {
      intent.putExtra("extra.position", binding.viewPager.currentItem)
      setResult(RESULT_OK, intent)
      onBackPressedDispatcher.onBackPressed()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (ActivityHelper.handleActivityResult(requestCode, resultCode, data)) {
      return
    }
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    try {
      // Gesture detection is skipped while the sheet is being dragged, so a drag is not also read
      // as a page gesture. Any exception during dispatch is swallowed and the event is reported as
      // unhandled.
      if (toolbox.bottomSheet.state != BottomSheetBehavior.STATE_DRAGGING) {
        gestureDetector.onTouchEvent(ev)
      }
      return super.dispatchTouchEvent(ev)
    } catch (e: Exception) {
      return false
    }
  }

  fun toggleFavorite() {
    viewModel.showWallpaperFragment(supportFragmentManager, wallpaper)
  }

  /**
   * The wallpaper comes from the pager's current item rather than from `fragment`, so callers must
   * bind the fragment that is currently shown.
   */
  fun bindToolbox(fragment: WallpaperFragment) {
    toolbox.run {
      this.fragment = fragment
      setDimmed(false)
    }
    val width = wallpaper.width
    val height = wallpaper.height

    val toolboxView = toolbox.toolboxBinding
    toolboxView.widthTv.run { text = width.toString() }
    toolboxView.heightTv.run { text = height.toString() }
    toolbox.initWallpaper(wallpaper)

    fragment.run {
      runAfterLayout(WallpaperLazyProvider(this@WallpaperActivity, 0))
      runAfterShow { toolbox.toolboxLayout.tag = wallpaper }
      setBitmapCallback(BitmapCallback(1, this@WallpaperActivity, this))
      setModeListener(WallpaperActionHandler(this@WallpaperActivity, 2)::invoke)
      // When the setting is off, the fragment's existing actionHandler is left in place rather
      // than cleared.
      if (SettingsStore.instance.loveWhenDoubleTap) actionHandler = WallpaperActionHandler(this@WallpaperActivity, 3)::invoke
    }
    viewModel.observeWallpaper(wallpaper)
  }

  /**
   * Throws if currentItem is outside the list. currentWallpaper returns null instead: with 3
   * wallpapers, index 3 gives null.
   */
  val wallpaper: Illust
    get() = wallpapers[binding.viewPager.currentItem]

  fun currentWallpaper(): Illust? = wallpapers.getOrNull(binding.viewPager.currentItem)

  fun createPagerAdapter() = FragmentPagerAdapter(supportFragmentManager,
    Array<Fragment>(wallpapers.size) { WallpaperFragment.newInstance(wallpapers[it]) }, null)

  fun saveWallpaper(type: WallpaperSource, usePickedPath: Boolean) {
    val prefs = SettingsStore.instance
    // Nothing is saved until the disclaimer has been accepted. Until then, each call only opens
    // DisclaimerActivity.
    if (prefs.agreeDisclaimer) {
      // ORIGIN passes the wallpaper's URL. Every other type shows a progress dialog and passes
      // what the visible fragment's captureBitmap() returns.
      val targets = if (type == WallpaperSource.ORIGIN) {
        wallpaper.url
      } else {
        ProgressDialogs.show(this, "")

        val frag = adapter.fragments[binding.viewPager.currentItem] as WallpaperFragment
        frag.captureBitmap()
      }
      viewModel.setWallpaper(this, usePickedPath, wallpaper.id, targets, helper)
    } else {
      startActivity(Intent(this, DisclaimerActivity::class.java))
    }
  }

  fun setWallpaperBitmap(bitmap: Bitmap, target: Int) {
    toolbox.setDimmed(false)
    val callback = BitmapResultCallback(4, this, bitmap)
    // Runs in lifecycleScope, so applying the bitmap is cancelled if the activity is destroyed
    // first.
    lifecycleScope.launch { applyWallpaperCoroutine(this@WallpaperActivity, bitmap, target, callback) }
  }

  companion object {

    var wallpapers = listOf<Illust>()

    /**
     * The list is copied into the shared companion field. A later call replaces what any open
     * instance reads on its next lookup.
     */
    fun start(context: Context, list: ArrayList<Illust>, position: Int, requestCode: Int) {
      wallpapers = list.toList()
      val intent = Intent(context, WallpaperActivity::class.java)
      intent.putExtra("extra.position", position)
      // startActivityForResult is used only with a non-zero request code and an Activity context.
      // A request code of 0 or an Application context falls back to a plain start, so no result
      // comes back.
      if (requestCode != 0 && context is Activity) {
        context.startActivityForResult(intent, requestCode)
      } else {
        context.startActivity(intent)
      }
    }

    /**
     * Always opens at the first wallpaper.
     */
    fun forResult(context: Context, list: ArrayList<Illust>, requestCode: Int) = start(context, list, 0, requestCode)
  }

}
