/*
 * Extends PhotoView with two optional draw effects chosen in onDraw: a bottom fade that erases the
 * photo toward transparency, and a shadow drawn in a strip along the bottom edge. Both effects
 * share one Paint whose shader, xfermode, color and shadow layer are configured by the enableFade
 * and enableShadow setters, each of which then requests a redraw. When both flags are on, only the
 * fade is drawn.
 */
package me.velraren.awsl.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import com.github.chrisbanes.photoview.PhotoView
import org.jetbrains.anko.dip

class EffectPhotoView(context: Context, attr: AttributeSet?) : PhotoView(context, attr, 0) {

    /**
     * DST_IN with the gradient shader makes the fade rectangle keep only as much of the already
     * drawn photo as the gradient's alpha allows at each row.
     */
    var enableFade: Boolean = false
        set(value) {
            field = value
            paint.xfermode = if (value) PorterDuffXfermode(PorterDuff.Mode.DST_IN) else null
            paint.shader = if (value) getFadeShader() else null
            postInvalidate()
        }

    /**
     * shadowColor and shadowRadius are copied into the paint only here, so they must be changed
     * before this flag is set to take effect.
     */
    var enableShadow: Boolean = false
        set(value) {
            field = value
            if (value) {
                paint.color = shadowColor
                paint.setShadowLayer(shadowRadius, 0f, context.dip(1).toFloat(), shadowColor)
            } else {
                paint.setShadowLayer(0f, 0f, 0f, shadowColor)
            }
            postInvalidate()
        }

    private val paint: Paint = Paint()

    var fadeHeight = context.dip(30).toFloat()

    var shadowRadius = context.dip(4).toFloat()

    var shadowSpace = context.dip(4).toFloat()

    var shadowColor = Color.BLACK


    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = Color.BLACK
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) return
        when {
            // Drawing into an offscreen layer first means DST_IN erases only the photo's bottom
            // pixels, not whatever lies behind the view.
            enableFade -> {
                val drawWithSuper = { drawWithSuper(canvas) }
                canvas.saveLayer(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
                drawWithSuper()
                canvas.drawRect(0f, measuredHeight - fadeHeight, measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
                canvas.restore()
            }
            enableShadow -> {
                val drawWithSuper = { drawWithSuper(canvas) }
                val sc = canvas.saveLayer(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
                // E.g. a 400 px tall view with shadowSpace of 8 px gives h = 400 - 9.6 = 390.4;
                // the photo is clipped above that line.
                val h = measuredHeight - shadowSpace * 1.2f

                // normal draw
                canvas.save()
                canvas.clipRect(0f, 0f, measuredWidth.toFloat(), h)
                drawWithSuper()
                canvas.restore()

                // shadow draw
                canvas.clipRect(0f, h, measuredWidth.toFloat(), measuredHeight.toFloat())
                // This rect sits just above h and is clipped away, so only its shadow, shifted
                // down by 1 dp, shows in the strip below h.
                canvas.drawRect(0f, h - shadowSpace, measuredWidth.toFloat(), h, paint)

                canvas.restoreToCount(sc)
            }
            else -> {
                super.onDraw(canvas)
            }
        }
    }

    private fun drawWithSuper(canvas: Canvas) {
        super.onDraw(canvas)
    }

    private fun getFadeShader(): LinearGradient {
        return LinearGradient(
                0f, measuredHeight - fadeHeight,
                0F, measuredHeight.toFloat(),
                intArrayOf(Color.BLACK, 0x2F000000, Color.TRANSPARENT),
                floatArrayOf(0f, 0.6f, 1f),
                Shader.TileMode.CLAMP
        )
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The gradient spans the measured height, so it is rebuilt after every measure; one built
        // before the first measure would use a height of 0.
        if (enableFade) paint.shader = getFadeShader()
    }

}
