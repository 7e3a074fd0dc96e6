/*
 * Overlays a colour gradient view on a ConstraintLayout above a wallpaper view, fading from
 * transparent to a solid band at one end. The public percentages turn into the overlay's margins,
 * the gradient's colour stop and the wallpaper's layout height, and the lazily built control panel
 * is kept in step. drawEffect must add the overlay before direction or heightPercent change, since
 * adjustGradientHeight reads its layout params. detach removes the overlay and gives the wallpaper
 * full height again.
 */
package me.velraren.awsl.widget.epv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import kotlin.math.max
import kotlin.math.min
import me.velraren.awsl.ui.wallpaper.effects.GradientEffectControlPanel

class GradientEffect(
    private val container: ConstraintLayout,
    private val wallpaperIv: EffectPhotoView
) : Effect() {

    private val gradientView = GradientView(container.context)
    private val panel by lazy {
        GradientEffectControlPanel(wallpaperIv, this)
    }

    var gradientColor: Int = 0
        set(value) {
            field = value
            gradientView.gradientColor = value
        }

    var direction = "底部"
        set(value) {
            if (field != value) {
                field = value
                // Switching to "顶部" first resets the wallpaper; with direction already updated,
                // that setter sets top margin 0.
                if (value == "顶部") wallpaperHeightPercent = 1.0f
                gradientView.direction = value
                adjustGradientHeight()
            }
        }

    private fun adjustGradientHeight() {
        // height = gradient height + base height
        val top = container.height * (1 - heightPercent)
        val lp = gradientView.layoutParams as ViewGroup.MarginLayoutParams
        // The overlay is constrained 0x0 to all parent edges, so margins size it, e.g. a 1000 px
        // container at 0.382 gives a 618 px margin, leaving it 382 px at the bottom, or at the top
        // for any other direction.
        if (gradientView.direction == "底部") {
            lp.topMargin = top.toInt()
            lp.bottomMargin = 0
        } else {
            lp.topMargin = 0
            lp.bottomMargin = top.toInt()
        }
        gradientView.layoutParams = lp
    }

    var heightPercent = 0.382f
        set(value) {
            if (field != value) {
                field = max(0.0f, min(value, 1.0f))
                adjustGradientHeight()
                // After clamping to 0..1, the solid band's share follows from the gradient stop,
                // e.g. 1000 × 0.382 × (1 − 0.809) ≈ 73 px, or 0.073, which is pushed to the panel,
                // creating it if needed.
                val height = container.height * value * (1f - gradientView.gradientPercent)
                val percent = height / container.height
                Log.d(TAG, "percent = $value, base height = $height, base percent = $percent")
                panel.baseHeightPercent = percent
            }
        }

    /**
     * Starts at heightPercent times this factor, 0.382 × 0.191 ≈ 0.073.
     */
    var baseHeightPercent = heightPercent * 0.19099998f
        set(value) {
            if (field != value) {
                field = value
                val height = container.height * value
                // Inverse of the heightPercent step: the band in px over the overlay's height
                // gives the stop, e.g. 1 − 73/382 ≈ 0.809.
                val percent = 1f - height / gradientView.height
                Log.d(TAG, "base percent = $value, base height = $height, gradient percent = $percent")
                gradientView.gradientPercent = percent
            }
        }

    /**
     * Read once at construction from the current layout heights.
     */
    var wallpaperHeightPercent = wallpaperIv.height.toFloat() / container.height
        set(value) {
            if (field != value) {
                field = value
                val iv = wallpaperIv as View
                val lp = iv.layoutParams as ConstraintLayout.LayoutParams
                // E.g. 0.6 in a 1000 px container gives height 600 under "底部"; otherwise the
                // wallpaper keeps full height and is pushed down by a 400 px top margin.
                if (direction == "底部") {
                    lp.height = (container.height * value).toInt()
                } else {
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.topMargin = (container.height * (1 - value)).toInt()
                }
                iv.layoutParams = lp
            }
        }

    fun showCtrlPanel(fm: FragmentManager) {
        try {
            panel.show(fm, TAG)
        } catch (e: Throwable) {
            Log.w(TAG, "ctrl panel show fail", e)
        }
    }

    fun drawEffect() {
        // Returns early, so repeated calls add the overlay only once.
        if (container.indexOfChild(gradientView) != -1) return
        gradientView.id = View.generateViewId()
        container.addView(
            gradientView,
            ConstraintLayout.LayoutParams(
                0, 0
            ).apply {
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
            }
        )
        adjustGradientHeight()
    }

    /**
     * True for ObliqueMaskEffect and ShadowEffect, otherwise the base answer, false.
     */
    override fun conflictWith(effect: Effect) = when (effect) {
        is ObliqueMaskEffect -> true
        is ShadowEffect -> true
        else -> super.conflictWith(effect)
    }

    override suspend fun detach() {
        container.removeView(gradientView)
        val iv = wallpaperIv as View
        val lp = iv.layoutParams as ConstraintLayout.LayoutParams
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.topMargin = 0
        iv.layoutParams = lp
    }

    /**
     * Image view that paints its whole bounds with a vertical linear gradient on top of its image
     * content.
     */
    private class GradientView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : AppCompatImageView(context, attrs, defStyleAttr) {

        private var gradient: LinearGradient? = null
        private val paint = Paint().apply {
            color = Color.WHITE
        }

        var gradientColor: Int = Color.BLACK
            set(value) {
                if (field != value) {
                    field = value
                    ensureGradient(value)
                    invalidate()
                }
            }

        var gradientPercent = 0.809f
            set(value) {
                if (field != value) {
                    field = value
                    ensureGradient(gradientColor)
                    invalidate()
                }
            }

        var direction = "底部"
            set(value) {
                if (field != value) {
                    field = value
                    ensureGradient(gradientColor)
                    invalidate()
                }
            }

        private fun ensureGradient(color: Int) {
            // Same RGB as the colour with alpha 0, the transparent end.
            val t = Color.argb(
                0,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            val y0: Float = if (direction == "顶部") {
                measuredHeight.toFloat()
            } else {
                0f
            }
            val y1: Float = if (direction == "顶部") {
                0f
            } else {
                measuredHeight.toFloat()
            }

            // Stops run transparent at y0, full colour at gradientPercent and on to y1; at 382 px
            // and 0.809 the fade covers about 309 px and the last 73 px are solid.
            gradient = LinearGradient(
                0f, y0, 0f, y1,
                intArrayOf(t, color, color),
                floatArrayOf(0f, gradientPercent, 1f),
                Shader.TileMode.CLAMP
            ).also { paint.shader = it }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Rebuilt here because the gradient's end points depend on measuredHeight.
            ensureGradient(gradientColor)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
        }
    }

    companion object {
        private val TAG = "GradientWallpaperEffect"
    }
}
