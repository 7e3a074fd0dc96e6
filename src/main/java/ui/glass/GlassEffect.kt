/*
 * Runs a per-frame loop while both views are in a window. Each Choreographer frame copies the part
 * of parentView under glassImage into a reduced bitmap, blurs it with Blurry into glassImage and
 * posts the next frame. Attach on either view starts the loop and detach cancels it. The capture
 * bitmap lives in canvas and is reused while its size holds.
 */
package glass

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import android.widget.ImageView
import jp.wasabeef.blurry.Blurry

/**
 * Blurs what parentView draws behind glassImage and shows it in glassImage, once per frame while
 * both views are attached. Listeners are called with true just before parentView is drawn for the
 * blur and with false just after, so they can keep their views out of it.
 */
class GlassEffect(
    val glassImage: ImageView,
) : View.OnAttachStateChangeListener {
    /**
     * The image must already have a parent at construction, or this cast throws.
     */
    val parentView: View = glassImage.parent as View
    var canvas: BitmapCanvas? = null
    val glassAlpha = 0.62f
    val frameCallback = Choreographer.FrameCallback { drawFrame() }
    val alphaStates: ArrayList<ViewAlphaState> = ArrayList()
    val listeners: ArrayList<(Boolean) -> Unit> = ArrayList()
    init {
        run {
            // Listening on both views lets whichever attaches last start the frames.
            parentView.addOnAttachStateChangeListener(this)
            glassImage.addOnAttachStateChangeListener(this)
            // glassImage is zeroed for every capture, or its last blurred output would be drawn
            // into the next one.
            alphaStates.add(ViewAlphaState(glassImage))
        }
    }
    fun start() {
        scheduleFrame()
    }

    fun scheduleFrame() {
        // Posts a single frame callback, and only while both views are attached.
        if (parentView.isAttachedToWindow && glassImage.isAttachedToWindow) {
            Choreographer.getInstance().postFrameCallback(frameCallback)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        scheduleFrame()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Detaching either view cancels the pending frame.
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }

    private fun drawFrame() {
        val bitmap = captureParent()
        if (bitmap != null) {
            Blurry.with(glassImage.context).from(bitmap).into(glassImage)
        }
        // Reposts even when nothing was captured, so a hidden or zero-sized frame does not end the
        // loop; only a detach does.
        scheduleFrame()
    }

    /**
     * Draws the part of parentView under glassImage, scaled by glassAlpha, with the views of
     * alphaStates made transparent for the draw; null while a view is hidden or sized zero.
     */
    private fun captureParent(): Bitmap? {
        if (!(parentView.isShown && glassImage.isShown)) return null
        val location = IntArray(2)
        glassImage.getLocationOnScreen(location)
        val parentLocation = IntArray(2)
        parentView.getLocationOnScreen(parentLocation)
        // Turns screen coordinates into parentView's own, the space that parentView.draw paints
        // in.
        location[0] -= parentLocation[0]
        location[1] -= parentLocation[1]
        val srcRect = Rect(location[0], location[1], location[0] + glassImage.width, location[1] + glassImage.height)
        // Example: a 400x200 image at glassAlpha 0.62 gives a 248x124 bitmap.
        val width = (srcRect.width() * glassAlpha).toInt()
        val height = (srcRect.height() * glassAlpha).toInt()
        if (width <= 0 || height <= 0) return null
        val c = canvas?.takeIf { it.width == width && it.height == height } ?: BitmapCanvas(width, height).also { canvas = it }
        val matrix = Matrix()
        // Shifts the image's top-left to the origin first, then shrinks, so that area fills the
        // whole bitmap.
        matrix.preTranslate(-srcRect.left.toFloat(), -srcRect.top.toFloat())
        matrix.postScale(glassAlpha, glassAlpha)
        c.setMatrix(matrix)
        // Hiding and restoring nest around the draw: own views outermost, listeners inside.
        alphaStates.forEach { it.savedAlpha = it.view.alpha; it.view.alpha = 0f }
        listeners.forEach { it(true) }
        parentView.draw(c)
        listeners.forEach { it(false) }
        alphaStates.forEach { it.view.alpha = it.savedAlpha }
        return c.bitmap
    }
}
