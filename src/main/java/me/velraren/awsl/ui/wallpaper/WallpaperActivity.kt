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
import app.cache.ProgressDialogs
import app.database.entity.WallpaperSource
import app.gallery.save.ImageSaver
import app.model.Illust
import app.settings.AppPrefs
import app.ui.wallpaper.helper.BitmapCallback
import app.ui.wallpaper.helper.BitmapResultCallback
import app.ui.wallpaper.helper.GestureDetectorFactory
import app.ui.wallpaper.helper.ModeListener
import app.ui.wallpaper.helper.PagerFlingListener
import app.ui.wallpaper.helper.SecondaryLiveObserver
import app.ui.wallpaper.helper.ToolboxToggleAction
import app.ui.wallpaper.helper.UsedStatusObserver
import app.ui.wallpaper.helper.WallpaperHost
import app.ui.wallpaper.helper.WallpaperPagerFactory
import app.ui.wallpaper.helper.WallpaperSaver
import app.ui.wallpaper.helper.WallpaperToolbox
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tmall.ultraviewpager.UltraViewPager
import common.util.ViewUtils
import d.f.a.j_2
import kotlinx.android.synthetic.main.activity_wallpaper.*
import me.velraren.awsl.R
import me.velraren.awsl.ui.DisclaimerActivity
import me.velraren.base.BaseActivity

class WallpaperActivity : BaseActivity() {

  private val viewModel by ViewUtils.viewModelLazy(this, WallpaperVM::class)
  private val adapter by lazy(WallpaperPagerFactory(this))
  private val resultHandler = ImageSaver(this)
  private val pageListener = PagerFlingListener(this)
  private lateinit var toolbox: WallpaperToolbox

  private val gestureDetector by lazy(GestureDetectorFactory(this))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (wallpapers.isEmpty()) {
      finish()
      return
    }

    setContentView(R.layout.activity_wallpaper)
    toolbox = WallpaperToolbox(this).also { it.toggleSheet() }

    j_2.b(this).c()

    supportFragmentManager.run {
      val ft = beginTransaction()
      fragments.forEach { ft.remove(it) }
      ft.commit()
    }

    toolbox.setToolboxEnabled(false)

    viewPager.run {
      adapter = this@WallpaperActivity.adapter
      setCurrentItem(intent.getIntExtra("extra.position", 0))
      setScrollMode(UltraViewPager.ScrollMode.VERTICAL)
      setFragment(this@WallpaperActivity.adapter.fragments[viewPager.currentItem] as WallpaperFragment)
      setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
          setFragment(this@WallpaperActivity.adapter.fragments[position] as WallpaperFragment)
        }
      })
    }

    viewModel.run {
      secondaryLiveData.observe(this@WallpaperActivity, SecondaryLiveObserver(this@WallpaperActivity))
      usedStatus.observe(this@WallpaperActivity, UsedStatusObserver(this@WallpaperActivity))
    }
  }

  override fun onBackPressed() {
    if (toolbox.isSheetExpanded) {
      toolbox.toggleSheet()
    } else {
      intent.putExtra("extra.position", viewPager.currentItem)
      setResult(RESULT_OK, intent)
      onBackPressedDispatcher.onBackPressed()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (ViewUtils.handleActivityResult(requestCode, resultCode, data)) {
      return
    }
    resultHandler.onActivityResult(resultCode, data)
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    try {
      if (toolbox.sheetBehavior.state != BottomSheetBehavior.STATE_DRAGGING) {
        gestureDetector.onTouchEvent(ev)
      }
      return super.dispatchTouchEvent(ev)
    } catch (e: Exception) {
      return false
    }
  }

  fun bindWallpaper() {
    viewModel.showWallpaperFragment(supportFragmentManager, wallpaper)
  }

  fun setFragment(fragment: WallpaperFragment) {
    toolbox.run {
      this.fragment = fragment
      setToolboxEnabled(false)
    }
    val width = wallpaper.width
    val height = wallpaper.height

    val toolboxView = toolbox.view
    toolboxView.findViewById<TextView>(R.id.widthTv).run { text = width.toString() }
    toolboxView.findViewById<TextView>(R.id.heightTv).run { text = height.toString() }

    fragment.run {
      runAfterLayout(ToolboxToggleAction(this@WallpaperActivity))
      runAfterShow(WallpaperHost(this@WallpaperActivity))
      setBitmapCallback(BitmapCallback(this@WallpaperActivity, this))
      setModeListener(ModeListener(this@WallpaperActivity))
    }
    viewModel.observeWallpaper(wallpaper)
  }

  val wallpaper: Illust
    get() = wallpapers[viewPager.currentItem]

  fun download(type: WallpaperSource) {
    val prefs = AppPrefs.getInstance()
    if (prefs.agreeDisclaimer) {
      val targets = if (type == WallpaperSource.ORIGIN) {
        wallpaper.url
      } else {
        ProgressDialogs.show(this, "")

        val frag = adapter.fragments[viewPager.currentItem] as WallpaperFragment
        frag.captureBitmap()
      }
      viewModel.setWallpaper(this, 1, wallpaper.id, targets, resultHandler)
    } else {
      DisclaimerActivity.start(this)
    }
  }

  fun setWallpaperBitmap(bitmap: Bitmap, target: Int) {
    toolbox.setToolboxEnabled(false)
    val callback = BitmapResultCallback(this, bitmap)
    ViewUtils.runInScope(lifecycleScope, WallpaperSaver(this, bitmap, target, callback))
  }

  companion object {

    private var wallpapers = listOf<Illust>()

    fun start(context: Context, list: ArrayList<Illust>, position: Int, requestCode: Int) {
      wallpapers = list.toList()
      val intent = Intent(context, WallpaperActivity::class.java)
      intent.putExtra("extra.position", position)
      if (requestCode != 0 && context is Activity) {
        context.startActivityForResult(intent, requestCode)
      } else {
        context.startActivity(intent)
      }
    }
  }

}
