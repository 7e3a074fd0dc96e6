/*
 * Draws the photo between two slanted mask bitmaps: a top mask decoded from a drawable resource
 * and a copy rotated 180 degrees below it, each stretched into its own rectangle, with the photo
 * clipped to the slanted quadrilateral between them. The rectangles are laid out only on the first
 * onDraw from the canvas size, so position, bottomOfTopMask and topOfBottomMask read empty
 * rectangles until then. Every setter moves the rectangles, posts an invalidate and notifies
 * onEffectChange. The blurred background and touch handling go to the shared BlurBackgroundEffect.
 */
package me.velraren.awsl.widget.epv

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import me.velraren.awsl.R
import me.velraren.awsl.ui.wallpaper.effects.ObliqueMaskEffectControlPanel

class ObliqueMaskEffect(
    private val view: EffectPhotoView,
    blurBackgroundEffect: BlurBackgroundEffect
) : Effect(), EffectTouchable {
    private lateinit var topMask: Bitmap
    private lateinit var bottomMask: Bitmap

    /**
     * Float.MIN_VALUE marks "not yet measured"; initData runs its layout only while the width
     * still holds it, so the geometry is fixed once, for the first canvas size.
     */
    private var offScreenWidth = Float.MIN_VALUE
    private var offScreenHeight = Float.MIN_VALUE
    private val path = Path()

    private val blurBgEffect = blurBackgroundEffect

    private val rectOfTopMask: RectF = RectF()
    private val rectOfBottomMask: RectF = RectF()

    /**
     * Vertical inset for the clip path's slanted corners, 121/720 of the width: 121 px on a 720 px
     * wide canvas.
     */
    private var yOffset = Float.MIN_VALUE

    private val ctrlPanel by lazy {
        ObliqueMaskEffectControlPanel(view, this)
    }

    var onEffectChange: OnEffectChange? = null

    /**
     * The getter returns the midpoint of the gap between the two masks; the backing field only
     * serves the equality check. Before the first draw offScreenHeight is still Float.MIN_VALUE,
     * so any value clamps to almost zero.
     */
    var position = 0f
        get() = (rectOfTopMask.bottom + rectOfBottomMask.top) / 2
        set(value) {
            if (field == value) {
                return
            }

            val landMin = 0f
            val landMax = offScreenHeight

            // With a height of 1280, a value of 1500 becomes 1280 and -10 becomes 0.
            field = Math.max(landMin, Math.min(value, landMax))

            adjustByPosition(field)
        }

    /**
     * Moves only the top mask; its lower edge is capped at the bottom mask's vertical centre.
     */
    var bottomOfTopMask = 0
        get() = rectOfTopMask.bottom.toInt()
        set(value) {
            if (field == value) {
                return
            }

            field = Math.min(value, rectOfBottomMask.centerY().toInt())

            adjustByBottomOfTopMask(field)
        }

    var topOfBottomMask = 0
        get() = rectOfBottomMask.top.toInt()
        set(value) {
            if (field == value) {
                return
            }

            // bottom of top mask < top of bottom mask
            field = Math.max(value, rectOfTopMask.centerY().toInt())

            adjustByTopOfBottomMask(field)
        }

    /**
     * Reads and writes go through to blurBgEffect.factor; the initial 50 matters only to the first
     * equality check.
     */
    var bgBlurFactor = 50
        get() = blurBgEffect.factor
        set(value) {
            if (field == value) {
                return
            }
            field = value
            blurBgEffect.factor = value
        }

    init {
        topMask = BitmapFactory.decodeResource(view.resources, R.drawable.effect_oblique_mask)
        // The rotated copy makes the bottom slant mirror the top one.
        bottomMask = TransformationUtils.rotateImage(topMask, 180)
    }

    private fun adjustByPosition(newPosition: Float) {
        // The offset is taken from the current midpoint before anything moves, so both rectangles
        // shift together and the gap keeps its size: midpoint 400, new position 500, both shift
        // down by 100.
        val offset = newPosition - position


        rectOfTopMask.top += offset
        rectOfTopMask.bottom += offset

        rectOfBottomMask.top += offset
        rectOfBottomMask.bottom += offset

        view.postInvalidate()

        onEffectChange?.onEffectChange(this)
    }

    var flip = false
        set(value) {
            if (field == value) {
                return
            }

            field = value
            adjustByFlip()
        }


    /**
     * Mirrors both bitmaps horizontally; clipBitmap reads flip to choose the mirrored path, so the
     * mask images and the clip stay matched.
     */
    private fun adjustByFlip() {
        topMask = flipBitmap(topMask)
        bottomMask = flipBitmap(bottomMask)

        view.postInvalidate()

        onEffectChange?.onEffectChange(this)
    }

    private fun flipBitmap(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postScale(-1f, 1f)
        // Returns a new filtered bitmap rather than changing the one passed in.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }


    /**
     * For a 720x1280 canvas: yOffset is 121, the square top mask spans -275.04 to 444.96, and the
     * bottom mask starts at -275.04 + 550.4 + 121 = 396.36 and ends at 1116.36.
     */
    private fun initData(canvas: Canvas) {
        if (offScreenWidth == Float.MIN_VALUE) {
            offScreenWidth = canvas.width.toFloat()
            offScreenHeight = canvas.height.toFloat()

            yOffset = offScreenWidth * 121F / 720F


            // 保持长宽比, 蒙版尺寸的变化跟着宽度走
            val maskWidth = offScreenWidth
            val maskHeight = offScreenWidth


            val maskYOffset = offScreenHeight * 0.43f

            // top mask position
            rectOfTopMask.left = 0f
            rectOfTopMask.right = maskWidth
            rectOfTopMask.top = -offScreenWidth * 0.382f
            rectOfTopMask.bottom = rectOfTopMask.top + maskHeight

            // bottom mask position
            rectOfBottomMask.left = 0f
            rectOfBottomMask.right = maskWidth
            rectOfBottomMask.top = rectOfTopMask.top + maskYOffset + yOffset
            rectOfBottomMask.bottom = rectOfBottomMask.top + maskHeight

            onEffectChange?.onEffectChange(this)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent) {
        // Touches go only to the blur background; the masks do not react to them.
        blurBgEffect.dispatchTouchEvent(event)
    }

    /**
     * Moves only the top rectangle, by the distance from its current bottom to the new value.
     */
    private fun adjustByBottomOfTopMask(newValue: Int) {
        val offset = newValue - rectOfTopMask.bottom

        rectOfTopMask.top += offset
        rectOfTopMask.bottom += offset

        view.postInvalidate()

        onEffectChange?.onEffectChange(this)
    }

    /**
     * Moves only the bottom rectangle, by the distance from its current top to the new value.
     */
    private fun adjustByTopOfBottomMask(newValue: Int) {
        val offset = newValue - rectOfBottomMask.top

        rectOfBottomMask.top += offset
        rectOfBottomMask.bottom += offset

        view.postInvalidate()

        onEffectChange?.onEffectChange(this)
    }

    fun onDraw(canvas: Canvas, bm: Bitmap?, drawBitmap: () -> Unit) {
        // Layout must exist before drawing; the masks are drawn first, so the clipped photo is
        // painted over them.
        initData(canvas)

        bm?.let {
            blurBgEffect.apply(it)
        }
        drawMask(canvas)
        clipBitmap(canvas, drawBitmap)
    }

    /**
     * Without flip, the path runs from the top mask's right edge, yOffset below its top, down to
     * the bottom mask's top right, across to its left side yOffset above its bottom, then up to
     * the top mask's bottom left. restore removes the clip for later drawing.
     */
    private fun clipBitmap(canvas: Canvas, drawBitmap: () -> Unit) {
        canvas.save()
        path.reset()
        if (flip) {
            path.moveTo(rectOfTopMask.left, rectOfTopMask.top + yOffset)
            path.lineTo(rectOfBottomMask.left, rectOfBottomMask.top)
            path.lineTo(rectOfBottomMask.right, rectOfBottomMask.bottom - yOffset)
            path.lineTo(rectOfTopMask.right, rectOfTopMask.bottom)
        } else {
            path.moveTo(rectOfTopMask.right, rectOfTopMask.top + yOffset)
            path.lineTo(rectOfBottomMask.right, rectOfBottomMask.top)
            path.lineTo(rectOfBottomMask.left, rectOfBottomMask.bottom - yOffset)
            path.lineTo(rectOfTopMask.left, rectOfTopMask.bottom)
        }
        canvas.clipPath(path)
        drawBitmap()
        canvas.restore()
    }


    private fun drawMask(canvas: Canvas) {
        // draw mask
        canvas.drawBitmap(topMask, null, rectOfTopMask, null)
        canvas.drawBitmap(bottomMask, null, rectOfBottomMask, null)
    }


    /**
     * Cannot be active together with a gradient or a shadow effect.
     */
    override fun conflictWith(effect: Effect) = when (effect) {
        is GradientEffect -> true
        is ShadowEffect -> true
        else -> false
    }

    /**
     * Only the blur background has anything to release.
     */
    override suspend fun detach() {
        blurBgEffect.detach()
    }

    /**
     * The control panel is built on the first call and reused after that.
     */
    fun showCtrlPanel(fragmentManager: FragmentManager) {
        ctrlPanel.show(fragmentManager, "obliqueMaskEffect")
    }
}
