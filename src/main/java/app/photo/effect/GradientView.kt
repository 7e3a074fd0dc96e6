/*
 * Draws a vertical linear gradient over its image content. The gradient fades from fully
 * transparent to gradientColor and holds that colour from midStop to the far edge. The shader is
 * rebuilt from the measured height on every measure pass, and position chooses which edge starts
 * transparent.
 */
package app.photo.effect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

import androidx.appcompat.widget.AppCompatImageView

class GradientView(context: Context) : AppCompatImageView(context) {

    var gradientColor: Int = Color.BLACK
    var midStop: Float = 0.809f
    var position = "底部"

    private val shaderPaint = Paint().apply {
        color = Color.WHITE
    }

    fun updateGradient(color: Int) {
        // Same RGB with alpha 0, so the fade blends toward the colour itself rather than through
        // transparent black.
        val transparent = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))

        val h = measuredHeight.toFloat()
        val paint = shaderPaint
        // With "顶部" the gradient runs from y = h to 0, so the transparent end sits at the bottom.
        // With h = 1000 and midStop 0.809, the full colour covers 191 px.
        val (y0, y1) = if (position == "顶部") h to 0f else 0f to h
        paint.shader = LinearGradient(
            0f, y0, 0f, y1, intArrayOf(transparent, color, color), floatArrayOf(0f, midStop, 1f), Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), shaderPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Rebuilt here because the gradient depends on measuredHeight, which is known only after
        // measuring.
        updateGradient(gradientColor)
    }
}
