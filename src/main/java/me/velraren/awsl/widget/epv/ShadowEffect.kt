/*
 * Shows the photo shortened to a strip above a blurred background, with a soft shadow along its
 * lower edge. apply attaches the effect, waits until the blur is ready, then animates the view to
 * a shorter height. detach animates back to the saved full height and sets the layout height to
 * MATCH_PARENT again. onDraw clips the photo above a split line and paints the shadow band below
 * it, inside an offscreen layer.
 */
package me.velraren.awsl.widget.epv

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

import me.velraren.awsl.prefs.AppPrefs
import me.velraren.ext.animHeightTo

import org.jetbrains.anko.dip

class ShadowEffect(private val view: EffectPhotoView,
                   private val blurBgEffect: BlurBackgroundEffect) : Effect() {
    private var shadowRadius = view.dip(4).toFloat()

    // 阴影的高度
    private var shadowHeight: Float = view.dip(4).toFloat()

    // 阴影颜色
    private var shadowColor: Int = Color.BLACK

    // 画笔
    private val paint: Paint

    // fullscreen height
    private var fullHeight: Int

    init {
        // init paint
        paint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            isDither = true
            color = shadowColor
            setShadowLayer(shadowRadius, 0f, view.dip(1).toFloat(), shadowColor)
        }

        // The view height at construction; apply replaces it with the height it is given.
        fullHeight = view.height
    }

    /**
     * The target is 38.2% of the full height when no preferred height is stored (0) or
     * use382Height is set, otherwise the stored value: a full height of 2000 gives 764.
     */
    private suspend fun adjustHeight(fullHeight: Int, use382Height: Boolean) {
        val h2Height = AppPrefs.default.preferH2Height

        val ani = when {
            h2Height == 0 -> (fullHeight * 0.382f).toInt()
            use382Height -> (fullHeight * 0.382f).toInt()
            else -> h2Height
        }

        view.animHeightTo(ani)
    }

    suspend fun apply(fullHeight: Int, use382Height: Boolean) {
        this.fullHeight = fullHeight
        view.attachEffect(this)

        // The effect stays attached even when the blur cannot start; only the height change is
        // skipped.
        if (!applyBlurBg()) {
            return
        }

        adjustHeight(fullHeight, use382Height)
    }

    /**
     * Resumes with false at once when the drawable is not a BitmapDrawable or has no bitmap;
     * otherwise it suspends until the blur-ready callback resumes it with true.
     */
    private suspend fun applyBlurBg() = suspendCancellableCoroutine<Boolean> { cont ->
        val drawable = view.drawable
        if (drawable !is BitmapDrawable) {
            cont.resume(false)
            return@suspendCancellableCoroutine
        }

        val bitmap = drawable.bitmap ?: run {
            cont.resume(false)
            return@suspendCancellableCoroutine
        }

        blurBgEffect.setOnBlurReady {
            cont.resume(true)
        }

        blurBgEffect.apply(bitmap)
    }

    fun onDraw(canvas: Canvas, drawBitmap: () -> Unit) {
        val canvasWidth = canvas.width.toFloat()
        val canvasHeight = canvas.height.toFloat()


        // restoreToCount at the end pops this layer along with the unsaved clip below.
        val layerId = canvas.saveLayer(0f, 0f, canvasWidth, canvasHeight, null, Canvas.ALL_SAVE_FLAG)

        // SplitLineY
        val splitLineY = canvasHeight - shadowHeight * 1.2f

        // 先让 view 的 bitmap 部分绘制完成
        // bitmap height: canvas height - shadow height * 1.2
        canvas.apply {
            save()
            clipRect(0f, 0f, canvasWidth, splitLineY)
            drawBitmap()
            restore()
        }

        // 绘制阴影
        canvas.apply {
            // The rectangle lies just above the split line but is clipped to the band below it, so
            // only its shadow, offset 1 dip down, shows. With a height of 1000 and shadowHeight 8,
            // the split is at 990.4 and the rectangle spans 982.4 to 990.4.
            clipRect(0f, splitLineY, canvasWidth, canvasHeight)
            drawRect(0f, splitLineY - shadowHeight, canvasWidth, splitLineY, paint)
        }

        canvas.restoreToCount(layerId)
    }

    /**
     * Cannot be active together with the oblique mask or the gradient effect.
     */
    override fun conflictWith(effect: Effect) = when (effect) {
        is ObliqueMaskEffect -> true
        is GradientEffect -> true
        else -> false
    }

    override suspend fun detach() {
        // 高度恢复
        view.animHeightTo(fullHeight)

        // 从新触发一次布局回正
        val params = view.layoutParams
        // Setting the height back to MATCH_PARENT and requesting layout lets the parent size the
        // view again.
        params?.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            view.requestLayout()
        }

        blurBgEffect.detach()
    }
}
