package me.velraren.awsl.ui.wallpaper

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import me.velraren.awsl.entity.Wallpaper as Illust
import app.progress.ProgressManager
import me.velraren.awsl.prefs.AppPrefs
import app.core.main.ui.wallpaper.BlurReadyListener
import app.ui.wallpaper.helper.HideAction
import app.ui.wallpaper.helper.ImageSizeListener
import app.ui.wallpaper.helper.ImageTouchListener
import app.ui.wallpaper.helper.LongClickDisabler
import app.ui.wallpaper.helper.PhotoTapBinder
import app.ui.wallpaper.helper.ShowAnimation
import app.ui.wallpaper.helper.ShowObserver
import app.ui.wallpaper.helper.UrlLoadListener
import me.velraren.awsl.ui.wallpaper.WallpaperMode as WallpaperViewMode
import app.dialog.ScreenUtil
import d.b.a.c_2
import f.a.a.b_2
import app.ui.animateHeight
import me.velraren.awsl.databinding.FragmentWallpaperBinding
import me.velraren.awsl.R
import me.velraren.base.BaseFragment
import org.jetbrains.anko.dip
import app.wallpaper.ui.WallpaperLongClickListener2 as WallpaperLongClickListener

class WallpaperFragment : BaseFragment() {

    lateinit var binding: FragmentWallpaperBinding
    private lateinit var wallpaper: Illust
    private var bitmap: Bitmap? = null
    private var lastEvent: MotionEvent? = null
    private var touchStartY = 0F
    private var startHeight = 0

    private var reduceSize = false
    private var bitmapCallback: ((String, Bitmap) -> Unit)? = null
    private var modeListener: ((WallpaperViewMode) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWallpaperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.touchLayout.interceptDelegate = { event -> isTouchInImageArea(event) }
        binding.touchLayout.touchDelegate = { event -> onTouchDrag(event) }
        binding.wallpaperIv.setOnLongClickListener(WallpaperLongClickListener(this, binding, 0))
        binding.bgIv.setOnLongClickListener(LongClickDisabler(this))
        binding.wallpaperCl.setOnLongClickListener(WallpaperLongClickListener(this, binding, 1))

        arguments?.getParcelable<Illust>("extra.wallpaper")?.let { illust ->
            wallpaper = illust
            val originalUrl = illust.url
            val thumbUrl = illust.thumbUrl
            val size = context?.let {
                // The width box is 2.5 screen widths, capped at 2730 px.
                val bestFitWidth =
                    minOf(ScreenUtil.screenWidth(it) * 2.5, 2730.0).toInt()
                // The height box is 1.62 screen heights, capped at 3500 px.
                val bestFitHeight =
                    minOf(ScreenUtil.screenHeight(it) * 1.62, 3500.0).toInt()
                var width = illust.width
                var height = illust.height
                // With no known size, a default is guessed: the width is at least 2500 and at most
                // 3000, and the height is 1.8 box heights but at most 5000. The scaling below then
                // shrinks the guess to fit the box. When reduceSize is set, both values are
                // Int.MIN_VALUE instead.
                if (width == 0 || height == 0) {
                    width = if (reduceSize) Int.MIN_VALUE else minOf(bestFitWidth.coerceAtLeast(2500), 3000)
                    height = if (reduceSize) Int.MIN_VALUE else minOf((bestFitHeight * 1.8f).toInt(), 5000)
                }
                // Scale the size down to fit the best-fit box, height first and then width,
                // keeping the aspect ratio. For example, on a 1080x1920 screen the box is
                // 2700x3110, and a 4000x6000 image becomes 2073x3110.
                if (height > bestFitHeight) {
                    val ratio = height / bestFitHeight.toFloat()
                    height = bestFitHeight
                    width = (width / ratio).toInt()
                }
                if (width > bestFitWidth) {
                    val ratio = width / bestFitWidth.toFloat()
                    width = bestFitWidth
                    height = (height / ratio).toInt()
                }
                intArrayOf(width, height)
            }
            if (size != null) {
                val (pictureWidth, pictureHeight) = size
                StringBuilder("original: ")
                    .append(illust.width).append('*').append(illust.height)
                    .append(", show: ")
                    .append(pictureWidth).append('*').append(pictureHeight)
                    .append(", scaled: ")
                    .append(illust.width != pictureWidth)
                    .toString()
                // The loading progress of the original URL is observed for as long as this view
                // lives.
                ProgressManager
                    .getProgress(originalUrl)
                    .observe(viewLifecycleOwner, ShowObserver(this))
                c_2
                    .a(this)
                    .c().a(originalUrl)
                    .a(true)
                    .c()
                    .a(
                        if (thumbUrl.isNotEmpty()) c_2
                            .a(binding.wallpaperIv)
                            .c().c().a(thumbUrl) else null)
                    .b(UrlLoadListener(this, originalUrl))
                    .a(ImageSizeListener(this, pictureWidth, pictureHeight, pictureWidth, pictureHeight))
            }
        }
    }

    fun applyDisplayMode(half: Boolean? = null, h2: Boolean = false) {
        // Calls arriving while the fragment is detached, or before the bitmap has loaded, are
        // ignored.
        if (!isAdded) return
        if (bitmap == null) {
            return
        }

        val height = binding.wallpaperCl.height
        // A null half toggles the mode: it picks half when the image is not expanded, and full
        // otherwise.
        if (half ?: !isImageExpanded()) { // half
            if (isImageExpanded()) {
                return
            }
            val animation = ShowAnimation(this, h2, height)
            // The blurred background is built only the first time. Once binding.bgIv is visible, the show
            // animation runs directly.
            if (binding.bgIv.visibility == View.GONE) {
                val composer = b_2.a(context)
                composer.d = true
                composer.e = BlurReadyListener(this, animation)
                val factor = composer.c
                factor.d = 5
                factor.c = 50
                composer.a(bitmap!!).a(binding.bgIv)
            } else {
                animation.invoke()
            }
            modeListener ?: return
            modeListener!!.invoke(WallpaperViewMode.H2)
        } else { // full
            if (!isImageExpanded()) {
                return
            }
            binding.wallpaperIv.enableShadow = false
            binding.wallpaperIv.animateHeight(height, ImageTouchListener(this))
            modeListener ?: return
            modeListener!!.invoke(WallpaperViewMode.FULL)
        }
    }

    fun runAfterShow(action: () -> Unit) {
        runDelayed(HideAction(this, action))
    }

    fun setBitmapCallback(bitmapCallback: (String, Bitmap) -> Unit) {
        this.bitmapCallback = bitmapCallback
        // A bitmap that is already loaded is delivered at once, so a late subscriber still
        // receives it.
        if (bitmap != null) {
            bitmapCallback.invoke(wallpaper.url, bitmap!!)
        }
    }

    fun setModeListener(modeListener: ((WallpaperViewMode) -> Unit)?) {
        this.modeListener = modeListener
    }

    private fun isTouchInImageArea(event: MotionEvent): Boolean {
        if (!isAdded) return false
        if (!isImageExpanded()) return false
        lastEvent = event
        if (event.action != MotionEvent.ACTION_DOWN) return false
        // The grab band around the image's bottom edge runs from 24dp above it (1.5 × 16dp) to
        // 16dp below it. Only ACTION_DOWN inside this band starts an intercept, and every event is
        // still recorded in lastEvent first.
        return Pair(requireContext().dip(16).toFloat(), binding.wallpaperIv.height)
            .let { (touchOffset, imageHeight) ->
                event.y in imageHeight - 1.5f * touchOffset..imageHeight + touchOffset
            }
    }

    fun captureBitmap(): Bitmap {
        // In half mode, the current image height is saved as the preferred height before
        // capturing.
        if (isImageExpanded()) {
            AppPrefs.default.preferH2Height = binding.wallpaperIv.layoutParams.height
        }

        // The drawing cache is enabled only for this capture. The result is copied into a mutable
        // ARGB_8888 bitmap so it does not rely on the cache after it is disabled.
        binding.wallpaperCl.isDrawingCacheEnabled = true
        binding.wallpaperCl.buildDrawingCache()
        val copy = binding.wallpaperCl.drawingCache.copy(Bitmap.Config.ARGB_8888, true)
        binding.wallpaperCl.isDrawingCacheEnabled = false

        return copy
    }

    fun captureVisibleBitmap(): Bitmap? {
        if (bitmap == null) return null
        // Negative displayRect offsets mean the image is shifted out of view. That amount,
        // converted to bitmap pixels through the height ratio, is the top-left of the visible
        // crop.
        val idx = maxOf(-binding.wallpaperIv.displayRect.left, 0F)
        val idy = maxOf(-binding.wallpaperIv.displayRect.top, 0F)
        // The ratio maps view pixels to bitmap pixels, based on the displayed height.
        val ratio = bitmap!!.height / binding.wallpaperIv.displayRect.height()
        val right = (binding.wallpaperIv.width + idx) * ratio
        val bottom = (binding.wallpaperIv.height + idy) * ratio
        val rect = RectF(idx * ratio, idy * ratio, right, bottom)
        val left = rect.left.toInt()
        val top = rect.top.toInt()
        val width = (bitmap!!.width - rect.left).toInt()
        val height = rect.height().toInt()
        val matrix = Matrix()
        matrix.postScale(binding.wallpaperIv.height.toFloat() / height, binding.wallpaperIv.height / height.toFloat())
        return Bitmap.createBitmap(bitmap!!, left, top, width, height, matrix, true)
    }

    private fun onTouchDrag(event: MotionEvent): Boolean {
        lastEvent = event
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
                startHeight = binding.wallpaperIv.layoutParams.height
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // A touchStartY of 0 means no drag is in progress. It is set on ACTION_DOWN and
                // cleared after switching mode or on release.
                if (touchStartY == 0F) return true
                val dy = event.y - touchStartY
                val expectHeight = startHeight + dy
                // Dragging past 77% of the container height switches to full mode, and the drag
                // state is reset so later moves are ignored.
                if (expectHeight > binding.wallpaperCl.height * 0.77f) {
                    applyDisplayMode()
                    touchStartY = 0F
                    startHeight = 0
                } else {
                    // Below that threshold, the image follows the finger but never grows beyond
                    // 61.8% of the container.
                    val min = minOf(expectHeight, binding.wallpaperCl.height * 0.618f).toInt()
                    binding.wallpaperIv.layoutParams.height = min
                    binding.wallpaperIv.requestLayout()
                }
                true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (touchStartY == 0F) return true
                touchStartY = 0F
                startHeight = 0
                true
            }
            else -> true
        }
    }

    fun runAfterLayout(action: () -> Unit) {
        this.runDelayed(PhotoTapBinder(this, action))
    }

    /**
     * Expanded means the image has an explicit height (half mode) rather than MATCH_PARENT.
     */
    fun isImageExpanded() = binding.wallpaperIv.layoutParams.height != ConstraintLayout.LayoutParams.MATCH_PARENT

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(wallpaper: Illust, reduceSize: Boolean? = null) = WallpaperFragment().also {
            it.requireArguments().putParcelable("extra.wallpaper", wallpaper)
            // The flag is stored only when a value is given. Leaving it null keeps the argument
            // absent.
            reduceSize?.let { b -> it.requireArguments().putBoolean("extra.h2Mode", b) }
        }
    }
}
