/*
 * Shrinks an EffectPhotoView over a blurred copy of its own image, and restores it on apply.
 * applyBlur registers the effect with the view and suspends until BlurBackgroundEffect has blurred
 * the drawable's bitmap and signalled through pendingCallback. It then animates the view to a
 * reduced height. apply animates back to the saved height, resets the height to MATCH_PARENT and
 * hides the blur.
 */
package app.photo.effect

import android.graphics.Color
import android.graphics.Paint
import android.view.ViewGroup

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

import org.jetbrains.anko.dip

import app.settings.SettingsStore
import app.ui.animateHeightSuspend

import android.graphics.drawable.BitmapDrawable

import me.velraren.awsl.widget.epv.EffectPhotoView

class BlurPhotoEffect(
    val view: EffectPhotoView,
    val blurBgEffect: BlurBackgroundEffect,
) : Effect() {

    private val padding = view.dip(4).toFloat()
    private val shadowPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        isDither = true
        color = Color.BLACK
        setShadowLayer(view.dip(4).toFloat(), 0f, view.dip(1).toFloat(), Color.BLACK)
    }

    /**
     * Height that apply restores: the view's height at construction until applyBlur replaces it
     * with targetHeight.
     */
    private var savedHeight = view.height

    /**
     * Returns true only for ObliqueMaskEffectState and PanelSlideEffect.
     */
    override fun accepts(effect: Effect): Boolean = effect is ObliqueMaskEffectState || effect is PanelSlideEffect

    suspend fun applyBlur(targetHeight: Int) {
        savedHeight = targetHeight
        view.addEffect(this)

        val ok = suspendCancellableCoroutine<Boolean> { cont ->
            val bitmap = (view.drawable as? BitmapDrawable)?.bitmap
            // Without a bitmap drawable, resume with false so applyBlur returns without resizing.
            if (bitmap == null) {
                cont.resume(false)
                return@suspendCancellableCoroutine
            }
            // Resumed from showImage, which setBitmap reaches either straight away or after
            // blurring.
            blurBgEffect.pendingCallback = { cont.resume(true) }
            blurBgEffect.setBitmap(bitmap)
        }
        if (!ok) return

        // Without a configured height, use 38.2% of the target height
        val h = SettingsStore.instance.preferH2Height.let { if (it == 0) (targetHeight * 0.382f).toInt() else it }
        view.animateHeightSuspend(h)
    }

    override suspend fun apply() {
        view.animateHeightSuspend(savedHeight)
        view.layoutParams?.apply {
            // Set back to MATCH_PARENT after the animation so the view follows later parent size
            // changes.
            height = ViewGroup.LayoutParams.MATCH_PARENT
            view.requestLayout()
        }
        blurBgEffect.apply()
    }
}
