/*
 * Blurs whatever part of a source view lies behind an ImageView and shows the result in that
 * ImageView, redoing it frame after frame. Attach listeners on both views start and stop a
 * Choreographer loop. Each pass draws the source, scaled down, into a cached RGB_565 bitmap while
 * excluded views sit at alpha 0, then hands that bitmap to Blurry. The ImageView is itself
 * excluded, so its last blur never feeds the next one.
 */
package me.velraren.awsl.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.widget.ImageView
import jp.wasabeef.blurry.Blurry

class BlurEffect(private val glassIv: ImageView) :
    View.OnAttachStateChangeListener {

    var scale = 0.62f
    var srcView: View
    private var canvas: BitmapCanvas? = null
    private val excludes = ArrayList<ExcludeView>()

    init {
        // glassIv must already have a parent View here, or the cast throws.
        srcView = glassIv.parent as View
        srcView.addOnAttachStateChangeListener(this)
        glassIv.addOnAttachStateChangeListener(this)
        addToExcludeView(glassIv)
    }

    /**
     * Each pass re-posts itself after the blur, or straight away when capture was skipped, so the
     * loop keeps running while views are hidden or sized zero.
     */
    private val blurTask = Choreographer.FrameCallback {
        val bitmap = captureSrcBitmap()
        if (bitmap != null) {
            Blurry.with(glassIv.context)
                .from(bitmap)
                .into(glassIv)
        }
        startBlur()
    }

    fun startBlur() {
        // Both views' attach events call this, so the loop starts only once both are attached.
        if (srcView.isAttachedToWindow && glassIv.isAttachedToWindow) {
            Choreographer.getInstance().postFrameCallback(blurTask)
        }
    }

    fun stopBlur() {
        Choreographer.getInstance().removeFrameCallback(blurTask)
    }

    fun addToExcludeView(view: View) {
        excludes.add(ExcludeView(view))
    }

    private fun captureSrcBitmap(): Bitmap? {
        if (!(srcView.isAttachedToWindow && srcView.isShown &&
                    (glassIv.isAttachedToWindow && glassIv.isShown))
        ) {
            return null
        }

        // Subtracting the two screen positions gives glassIv's bounds in srcView's own
        // coordinates, e.g. glass at (50, 300) and source at (0, 200) give left 50, top 100.
        val location = IntArray(2)
        glassIv.getLocationOnScreen(location)
        val srcLocation = IntArray(2)
        srcView.getLocationOnScreen(srcLocation)
        location[0] -= srcLocation[0]
        location[1] -= srcLocation[1]
        val srcRect =
            Rect(
                location[0], location[1],
                location[0] + glassIv.width, location[1] + glassIv.height
            )
        if (srcRect.width() <= 0 || srcRect.height() <= 0 || scale <= 0) {
            return null
        }

        // Excluded views are at alpha 0 only while srcView draws into the bitmap.
        excludes.forEach { it.hide() }
        val bitmap = obtainSrcBitmap(srcRect)
        excludes.forEach { it.restore() }
        return bitmap
    }

    private fun obtainSrcBitmap(srcRect: Rect): Bitmap {
        val localMatrix = Matrix()
        // Translates coordinates of glassIv relative to srcView to the origin, then scales down, e.g. scale
        // 0.62 on a 200x100 area draws into a 124x62 bitmap.
        localMatrix.preTranslate(-srcRect.left.toFloat(), -srcRect.top.toFloat())
        localMatrix.postScale(scale, scale)
        val canvas = obtainCanvas(srcRect)
        canvas.setMatrix(localMatrix)
        srcView.draw(canvas)
        // The bitmap belongs to the cached canvas and is drawn over on the next pass at the same
        // size.
        return canvas.bitmap
    }

    private fun obtainCanvas(srcRect: Rect): BitmapCanvas {
        val cached = canvas
        // Scaled size truncates, e.g. 201 px at 0.62 gives 124; a new canvas and bitmap are made
        // only when this size changes.
        val width = (srcRect.width() * scale).toInt()
        val height = (srcRect.height() * scale).toInt()
        if (cached == null || cached.width != width || cached.height != height) {
            Log.i(TAG, "create canvas with $srcRect")
            val c = BitmapCanvas(width, height)
            canvas = c
            return c
        }

        return cached
    }

    override fun onViewAttachedToWindow(v: View) {
        startBlur()
    }

    override fun onViewDetachedFromWindow(v: View) {
        stopBlur()
    }

    private class BitmapCanvas(width: Int, height: Int) : Canvas() {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

        init {
            setBitmap(bitmap)
        }
    }

    private class ExcludeView(val view: View) {
        private var alpha = view.alpha

        /**
         * Records the alpha anew on each hide, so restore brings back the value from just before,
         * not from construction.
         */
        fun hide() {
            alpha = view.alpha
            view.alpha = 0f
        }

        fun restore() {
            view.alpha = alpha
        }
    }

    companion object {
        private const val TAG = "BlurEffect"

        /**
         * Builds the effect, optionally swaps srcView, and starts the loop; the attach listeners
         * stay on glassIv and its parent, as registered in init.
         */
        fun startBlur(glassIv: ImageView, srcView: View? = null) =
            BlurEffect(glassIv).apply {
                if (srcView != null) {
                    this.srcView = srcView
                }
                startBlur()
            }
    }
}
