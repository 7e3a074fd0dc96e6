/*
 * Draws a filled circle in the set colour, centred in the view, with a white ring around it while
 * selected. setColor and setSelected both invalidate, so each change is redrawn.
 */
package me.velraren.awsl.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One colour of the gradient panel's list: a filled circle, ringed while selected.
 */
class CircleColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setColor(color: Int) {
        fill.color = color
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

    /**
     * The fill stops two stroke widths inside the edge, and the ring is centred half a stroke
     * inside, so the ring's outer edge touches the edge. For example, a 48px view at density 2 has
     * a 4px stroke, a 16px fill radius and a ring spanning 20px to 24px.
     */
    override fun onDraw(canvas: Canvas) {
        val r = minOf(width, height) / 2f
        canvas.drawCircle(width / 2f, height / 2f, r - ring.strokeWidth * 2, fill)
        if (isSelected) canvas.drawCircle(width / 2f, height / 2f, r - ring.strokeWidth / 2, ring)
    }
}
