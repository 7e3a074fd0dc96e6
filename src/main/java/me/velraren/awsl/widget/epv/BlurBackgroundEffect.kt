/*
 * Blurs a bitmap into a weakly held background ImageView, with strength driven by factor, then
 * fades the view in and fires a one-shot ready callback. Calling apply again with the same bitmap
 * and factor skips the blur and only signals readiness.
 */
package me.velraren.awsl.widget.epv

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import java.lang.ref.WeakReference
import jp.wasabeef.blurry.Blurry
import app.ui.setVisible

class BlurBackgroundEffect(bgIv: ImageView) : Effect(), EffectTouchable {

    private val bgIv = WeakReference(bgIv)
    var onBlurReady: (() -> Unit)? = null
    /**
     * Held weakly, so once the bitmap is collected, later factor changes do nothing.
     */
    private var lastBitmap: WeakReference<Bitmap?> = WeakReference(null)
    private var lastFactor = 50
    var factor = 50
        set(value) {
            if (field != value) {
                field = value
                lastBitmap.get()?.let { apply(it) }
            }
        }

    override fun dispatchTouchEvent(event: MotionEvent) {
        bgIv.get()?.dispatchTouchEvent(event) ?: return
    }

    override suspend fun detach() {
        bgIv.get()?.setVisible(false)
    }

    fun apply(bm: Bitmap) {
        val view = bgIv.get() ?: return

        if (view.visibility != View.GONE && bm == lastBitmap.get() && lastFactor == factor) {
            blurReady()
            return
        }

        lastBitmap = WeakReference(bm)
        val target = factor
        lastFactor = target
        val loadSuccess: (Drawable) -> Unit = {
            if (target == factor) {
                bgIv.get()?.run {
                    setImageDrawable(it)
                    blurReady()
                }
            }
        }
        Blurry.with(view.context)
            .sampling(2 + (factor / 100f * 6).toInt())
            .radius(20 + (factor / 100f * 60).toInt())
            .from(bm)
            .into(view)
        view.drawable?.let(loadSuccess)
    }

    private fun blurReady() {
        bgIv.get()?.run {
            if (!isShown) {
                alpha = 0f
                visibility = View.VISIBLE
                animate()?.setDuration(777)?.alpha(1.0f)?.start()
            }
        } ?: return
        // Cleared before invoking, so it runs once and may register a new callback; it is skipped
        // when the view is gone.
        onBlurReady?.apply {
            onBlurReady = null
            invoke()
        }
    }
}
