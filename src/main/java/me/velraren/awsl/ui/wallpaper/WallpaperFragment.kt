/*
 * Shows one wallpaper image and switches it between a full-screen view and a shorter H2 view with
 * a blurred background. onActivityCreated wires the touch layout and long-press listeners, reads
 * the wallpaper from the arguments, derives a capped display size from the screen, observes
 * progress for the original URL and launches the image load in lifecycleScope. The image view's
 * layout height doubles as the mode flag: MATCH_PARENT means full, any explicit height means the
 * effect mode. bm holds the current bitmap; until it is set, applyDisplayMode and the transforms
 * do nothing and captureVisibleBitmap returns null.
 */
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
import app.wallpaper.LiveDataCache as ProgressManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.photo.effect.BlurBackgroundEffect
import app.photo.effect.BlurPhotoEffect
import app.photo.effect.ObliqueMaskEffectState
import app.photo.effect.PanelSlideEffect
import app.wallpaper.ui.LoadOriginalImageLambda
import app.wallpaper.ui.WallpaperLazyProvider
import app.wallpaper.ui.WallpaperTouchCallback
import app.wallpaper3.DispatchFunction0
import app.settings.SettingsStore as AppPrefs
import app.wallpaper.ui.WallpaperTouchHandler as ShowObserver
import me.velraren.awsl.ui.wallpaper.WallpaperMode as WallpaperViewMode
import app.core.util.ErrorLogger as ScreenUtil
import app.ui.animateHeight
import me.velraren.awsl.databinding.FragmentWallpaperBinding
import me.velraren.awsl.R
import me.velraren.base.BaseFragment
import org.jetbrains.anko.dip
import app.wallpaper.ui.WallpaperLongClickListener2

class WallpaperFragment : BaseFragment() {

    lateinit var binding: FragmentWallpaperBinding
    lateinit var wallpaper: Illust
    var bm: Bitmap? = null
    /**
     * Holds the latest event seen by the drag handler, or by the interceptor while the effect mode
     * is on.
     */
    var lastTouchEvent: MotionEvent? = null
    /**
     * Y of the press that began a drag; 0 doubles as "no drag in progress", so MOVE and UP are
     * ignored until the next DOWN.
     */
    var dragStartY = 0F
    var dragStartHeight = 0
    var zoomHelper: PanelSlideEffect? = null
    var obliqueMaskEffect: ObliqueMaskEffectState? = null
    var wallpaperHolder: BlurPhotoEffect? = null
    /**
     * Lazy, so binding is inflated before the effect is built; backgroundHolder returns this same
     * instance to BlurPhotoEffect.
     */
    private val bgEffect by lazy { BlurBackgroundEffect(binding.photoView) }

    private var reduceSize = false
    /**
     * Receives the wallpaper URL with each new bitmap, from transformBitmap or at once from
     * setBitmapCallback.
     */
    var effectHelper: ((String, Bitmap) -> Unit)? = null
    var modeListener: ((WallpaperViewMode) -> Unit)? = null

    /** The two halves of one tap (the layout's and the photo's), paired by WallpaperTouchCallback and PhotoTapListener. */
    var isDownloading = false
    var isLoaded = false

    /** Answers a long press on the wallpaper (DispatchFunction0 kind 16); none by default. */
    var actionHandler: ((Illust) -> Any?)? = null

    /** Forgets half a tap whose other half did not follow. */
    fun postDelayedAction() {
        binding.root.postDelayed({ isDownloading = false; isLoaded = false }, 300)
    }

    fun showMessage(msg: String) {
        context?.let { android.widget.Toast.makeText(it, msg, android.widget.Toast.LENGTH_SHORT).show() }
    }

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

        // The interceptor picks which presses the touch layout claims; those then reach
        // onTouchDrag, which resizes the image.
        binding.touchLayout.interceptDelegate = { event -> isTouchInImageArea(event) }
        binding.touchLayout.touchDelegate = { event -> onTouchDrag(event) }
        // The result of DispatchFunction0 kind 16 is cast to Boolean, so any other return type
        // throws ClassCastException.
        binding.touchLayout.onDoubleClick = { DispatchFunction0(this, 16)() as Boolean }
        binding.wallpaperIv.setOnLongClickListener(WallpaperLongClickListener2(this, binding, 0))
        // Returning true marks background long presses as handled, so they trigger nothing.
        binding.bgIv.setOnLongClickListener { true }
        binding.wallpaperCl.setOnLongClickListener(WallpaperLongClickListener2(this, binding, 1))

        arguments?.getParcelable<Illust>("extra.wallpaper")?.let { illust ->
            wallpaper = illust
            val originalUrl = illust.url
            val thumbUrl = illust.thumbUrl
            // On a 1080x2340 screen: bestFitWidth min(2700, 2730) = 2700, bestFitHeight
            // min(3790.8, 3500) = 3500; no size is computed without a context, and then nothing
            // loads.
            val size = context?.let {
                val bestFitWidth =
                    minOf(ScreenUtil.screenWidth(it) * 2.5, 2730.0).toInt()
                val bestFitHeight =
                    minOf(ScreenUtil.screenHeight(it) * 1.62, 3500.0).toInt()
                var width = illust.width
                var height = illust.height
                // Unknown dimensions fall back to a large guess: with the numbers above, width
                // min(max(2700, 2500), 3000) = 2700 and height min(6300, 5000) = 5000.
                if (width == 0 || height == 0) {
                    width = if (reduceSize) Int.MIN_VALUE else minOf(bestFitWidth.coerceAtLeast(2500), 3000)
                    height = if (reduceSize) Int.MIN_VALUE else minOf((bestFitHeight * 1.8f).toInt(), 5000)
                }
                // Height is capped first, then width, each scaling the other side by the same
                // ratio: 2700x5000 gives ratio 1.43, so 1890x3500, and width 1890 needs no second
                // step.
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
                // Tied to viewLifecycleOwner, so progress updates stop when the view is destroyed.
                ProgressManager
                    .getLiveData(originalUrl)
                    .observe(viewLifecycleOwner, ShowObserver(this, 2)::invoke)
                // Gets the thumbnail and original URLs plus the capped size worked out above.
                lifecycleScope.launch(
                    block = LoadOriginalImageLambda(
                        this, originalUrl,
                        thumbUrl, originalUrl,
                        pictureWidth, pictureHeight))
            }
        }
    }

    fun applyDisplayMode(half: Boolean? = null, h2: Boolean = false) {
        if (!isAdded) return
        if (bm == null) {
            return
        }

        val height = binding.wallpaperCl.height
        // With half null the mode toggles: a full view goes to H2, an H2 view goes to full.
        if (half ?: !isEffectEnabled()) { // half
            if (isEffectEnabled()) {
                return
            }
            // The blur effect is built only the first time and reused afterwards; it blurs the
            // background and animates the image to the H2 height.
            if (wallpaperHolder == null) {
                wallpaperHolder = BlurPhotoEffect(binding.wallpaperIv, backgroundHolder()!!)
            }
            // The container height is read before the coroutine starts and passed in as the blur
            // target.
            lifecycleScope.launch { wallpaperHolder!!.applyBlur(height) }
            modeListener ?: return
            modeListener!!.invoke(WallpaperViewMode.H2)
        } else { // full
            if (!isEffectEnabled()) {
                return
            }
            // Removing the stored blur effect returns the image to full size; nothing is removed
            // if H2 was never entered.
            lifecycleScope.launch { wallpaperHolder?.let { binding.wallpaperIv.removeEffect(it) } }
            modeListener ?: return
            modeListener!!.invoke(WallpaperViewMode.FULL)
        }
    }

    /** Rotates the loaded image by 90° clockwise (toolbox rotate item). */
    fun applyRotate() = transformBitmap(Matrix().apply { postRotate(90f) })

    /** Mirrors the loaded image left to right (toolbox flip item). */
    fun applyMirror() = transformBitmap(Matrix().apply { postScale(-1f, 1f) })

    /**
     * Filtering is on; a 90° rotation swaps width and height, and bm is replaced so later captures
     * and transforms use the new image.
     */
    private fun transformBitmap(matrix: Matrix) {
        val src = bm ?: return
        val out = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
        bm = out
        binding.wallpaperIv.setImageBitmap(out)
        effectHelper?.invoke(wallpaper.url, out)
    }

    fun runAfterShow(action: () -> Unit) {
        runDelayed(action)
    }

    fun backgroundHolder(): BlurBackgroundEffect? = bgEffect

    /**
     * Replays the current bitmap at once, so a listener registered after loading still gets it.
     */
    fun setBitmapCallback(bitmapCallback: (String, Bitmap) -> Unit) {
        this.effectHelper = bitmapCallback
        if (bm != null) {
            bitmapCallback.invoke(wallpaper.url, bm!!)
        }
    }

    @JvmName("assignModeListener")
    fun setModeListener(modeListener: ((WallpaperViewMode) -> Unit)?) {
        this.modeListener = modeListener
    }

    /**
     * In effect mode only, claims an ACTION_DOWN inside a band around the image's bottom edge,
     * from 24dp above to 16dp below; at 3x density with a 1000px image that is y in 928..1048.
     */
    private fun isTouchInImageArea(event: MotionEvent): Boolean {
        if (!isAdded) return false
        if (!isEffectEnabled()) return false
        lastTouchEvent = event
        if (event.action != MotionEvent.ACTION_DOWN) return false
        return Pair(requireContext().dip(16).toFloat(), binding.wallpaperIv.height)
            .let { (touchOffset, imageHeight) ->
                event.y in imageHeight - 1.5f * touchOffset..imageHeight + touchOffset
            }
    }

    /**
     * In effect mode the current image height is first saved as preferH2Height.
     */
    fun captureBitmap(): Bitmap {
        if (isEffectEnabled()) {
            AppPrefs.instance.preferH2Height = binding.wallpaperIv.layoutParams.height
        }

        binding.wallpaperCl.isDrawingCacheEnabled = true
        binding.wallpaperCl.buildDrawingCache()
        // The copy is a separate mutable ARGB_8888 bitmap, so it stays valid after the view's
        // cache is turned off below.
        val copy = binding.wallpaperCl.drawingCache.copy(Bitmap.Config.ARGB_8888, true)
        binding.wallpaperCl.isDrawingCacheEnabled = false

        return copy
    }

    /**
     * Maps the view window onto bitmap pixels: bitmap 2000x3000 shown 1500px tall gives ratio 2;
     * with displayRect.left -200 the crop starts at x 400, width 2000-400 = 1600, height 1500*2 =
     * 3000.
     */
    fun captureVisibleBitmap(): Bitmap? {
        if (bm == null) return null
        val idx = maxOf(-binding.wallpaperIv.displayRect.left, 0F)
        val idy = maxOf(-binding.wallpaperIv.displayRect.top, 0F)
        val ratio = bm!!.height / binding.wallpaperIv.displayRect.height()
        val right = (binding.wallpaperIv.width + idx) * ratio
        val bottom = (binding.wallpaperIv.height + idy) * ratio
        val rect = RectF(idx * ratio, idy * ratio, right, bottom)
        val left = rect.left.toInt()
        val top = rect.top.toInt()
        val width = (bm!!.width - rect.left).toInt()
        val height = rect.height().toInt()
        val matrix = Matrix()
        // Both axes scale by view height over crop height, so the output is as tall as the view:
        // 0.5 in the example, giving 800x1500.
        matrix.postScale(binding.wallpaperIv.height.toFloat() / height, binding.wallpaperIv.height / height.toFloat())
        return Bitmap.createBitmap(bm!!, left, top, width, height, matrix, true)
    }

    /**
     * DOWN records the start point and height; every event is consumed.
     */
    private fun onTouchDrag(event: MotionEvent): Boolean {
        lastTouchEvent = event
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragStartY = event.y
                dragStartHeight = binding.wallpaperIv.layoutParams.height
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragStartY == 0F) return true
                val dy = event.y - dragStartY
                val expectHeight = dragStartHeight + dy
                // With a 2000px container, dragging past 1540px (77%) switches to full mode and
                // ends the drag; below that the height is capped at 1236px (61.8%).
                if (expectHeight > binding.wallpaperCl.height * 0.77f) {
                    applyDisplayMode()
                    dragStartY = 0F
                    dragStartHeight = 0
                } else {
                    val min = minOf(expectHeight, binding.wallpaperCl.height * 0.618f).toInt()
                    binding.wallpaperIv.layoutParams.height = min
                    binding.wallpaperIv.requestLayout()
                }
                true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // UP or CANCEL with no active drag changes nothing.
                if (dragStartY == 0F) return true
                dragStartY = 0F
                dragStartHeight = 0
                true
            }
            else -> true
        }
    }

    fun runAfterLayout(action: WallpaperLazyProvider) {
        this.runDelayed { WallpaperTouchCallback(this, action, 1)() }
    }

    /**
     * True whenever the image has an explicit height, i.e. the H2 effect mode.
     */
    fun isEffectEnabled() = binding.wallpaperIv.layoutParams.height != ConstraintLayout.LayoutParams.MATCH_PARENT

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Stores the wallpaper under "extra.wallpaper", the key onActivityCreated reads;
         * reduceSize is written under "extra.h2Mode" only when non-null.
         */
        fun newInstance(wallpaper: Illust, reduceSize: Boolean? = null) = WallpaperFragment().also {
            it.requireArguments().putParcelable("extra.wallpaper", wallpaper)
            reduceSize?.let { b -> it.requireArguments().putBoolean("extra.h2Mode", b) }
        }
    }
}
