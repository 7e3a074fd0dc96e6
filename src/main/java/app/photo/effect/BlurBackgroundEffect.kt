/*
 * Blurs a bitmap into a background image view with Blurry and fades that view in, reusing the
 * existing blur when nothing has changed. setBitmap decides whether to blur again, then showImage
 * reveals the view and runs pendingCallback once. BlurPhotoEffect uses that callback to resume its
 * coroutine. Touches are forwarded to the view, and apply hides it.
 */
package app.photo.effect

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.github.chrisbanes.photoview.PhotoView

import java.lang.ref.WeakReference

import app.ui.setVisible
import jp.wasabeef.blurry.Blurry
import me.velraren.awsl.widget.epv.EffectTouchable

class BlurBackgroundEffect(bgIv: PhotoView) : Effect(), EffectTouchable {

    val viewRef = WeakReference<ImageView>(bgIv)
    /**
     * Starts empty, so the first setBitmap call with any bitmap blurs.
     */
    var bitmapRef = WeakReference<Bitmap>(null)

    /**
     * Holds the strength the current blur was made with; setBitmap compares it with strength to
     * detect a change.
     */
    var radius: Int = 50
    var strength: Int = 50

    var pendingCallback: (() -> Unit)? = null

    fun showImage() {
        val iv = viewRef.get() ?: return
        if (!iv.isShown) {
            iv.alpha = 0f
            iv.visibility = View.VISIBLE
            iv.animate()?.setDuration(777)?.alpha(1f)?.start()
        }
        pendingCallback?.let {
            // Cleared before invoking, so a callback that reaches showImage again does not run
            // twice.
            pendingCallback = null
            it.invoke()
        }
    }

    fun setBitmap(bm: Bitmap) {
        val iv = viewRef.get() ?: return
        // Blur again only when the view is gone, the bitmap changed or the strength changed
        if (iv.visibility == View.GONE || bm != bitmapRef.get() || radius != strength) {
            bitmapRef = WeakReference(bm)
            radius = strength
            val radius = this.radius
            // Strength 50 gives p = 0.5, sampling 5 and radius 50; strength 0 gives 2 and 20;
            // strength 100 gives 8 and 80.
            val p = strength.div(100F)
            Blurry.with(iv.context)
                .sampling((6 * p).toInt() + 2)
                .radius((p * 60).toInt() + 20)
                .from(bm)
                .into(iv)
            // The blur is done by now; show it unless the strength changed meanwhile.
            if (radius == strength) showImage()
        } else {
            showImage()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent) {
        viewRef.get()?.dispatchTouchEvent(ev)
    }

    override suspend fun apply() {
        viewRef.get()?.setVisible(false)
    }
}
