package ui.glass

import android.view.Choreographer
import android.view.View
import android.widget.ImageView

class GlassViewAttachListener(
    val glassImage: ImageView,
) : View.OnAttachStateChangeListener {
    /**
     * The image must already have a parent at construction, or this cast throws.
     */
    val parentView: View = glassImage.parent as View
    var canvas: BitmapCanvas? = null
    val glassAlpha = 0.62f
    val frameCallback = androidx.compose.ui.text.input.yTHXZ(this, 1)
    val alphaStates: ArrayList<ViewAlphaState> = ArrayList()
    init {
        run {
            // Listening on both views lets whichever attaches last start the frames.
            parentView.addOnAttachStateChangeListener(this)
            glassImage.addOnAttachStateChangeListener(this)
            alphaStates.add(ViewAlphaState(glassImage))
        }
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
}
