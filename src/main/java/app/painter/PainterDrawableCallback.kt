/*
 * Connects a Drawable's invalidation and animation scheduling to a DrawablePainter.
 */
package app.painter

import android.graphics.drawable.Drawable
import com.google.accompanist.drawablepainter.DrawablePainter

internal class PainterDrawableCallback(
    val painter: DrawablePainter
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        // bump the painter's redraw counter so it draws again
        painter.H3NnV.value = (painter.H3NnV.value as Number).toInt() + 1
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, l: Long) {
        // Handler.postAtTime takes l as an uptime-millis timestamp, as Drawable passes it.
        handler.postAtTime(what, l)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        // Removes pending posts of what so stopped animations no longer fire.
        handler.removeCallbacks(what)
    }
}
