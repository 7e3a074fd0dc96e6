/*
 * Holds the bitmaps of an oblique mask effect: a source image decoded from a resource, and a mask
 * made by turning that image 180 degrees when the object is built. setFlipped mirrors both bitmaps
 * together, then redraws the view and tells the listener. Touch events and apply() are passed
 * straight to the given BlurBackgroundEffect, so this object does no blurring of its own.
 * accepts() returns true only for PanelSlideEffect and BlurPhotoEffect.
 */
package app.photo.effect

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import me.velraren.awsl.R
import me.velraren.awsl.widget.epv.EffectPhotoView
import me.velraren.awsl.widget.epv.EffectTouchable

class ObliqueMaskEffectState(val view: EffectPhotoView, val blurBackgroundEffect: BlurBackgroundEffect): Effect(), EffectTouchable {

    var bitmap = BitmapFactory.decodeResource(view.resources, R.mipmap.scroll)
    var maskBitmap: Bitmap
    var cachedAlpha: Float = Float.MIN_VALUE
    var cachedProgress: Float = Float.MIN_VALUE
    var cachedScale: Float = Float.MIN_VALUE
    var cachedRotation: Int = 0
    var cachedWidth: Int = 0
    var cachedHeight: Float = 0f
    val paints by lazy {
        listOf(
            Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
                color = Color.TRANSPARENT
            },
        )
    }
    val clipPath = Path()
    val clipRectf = RectF()
    val drawRectf = RectF()
    /**
     * The setter is private, so the flag changes only through setFlipped and stays in step with
     * the mirrored bitmaps.
     */
    var flipped = false
        private set
    var listener: ((Effect) -> Unit)? = null


    var blurRadius = 50

    init {
        // the mask is the source image turned by 180 degrees
        var rotated = bitmap
        try {
            val matrix = Matrix()
            matrix.setRotate(180f)
            // If rotation throws, rotated still points at the source bitmap, so maskBitmap then is
            // the very same instance as bitmap.
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: Exception) {
            if (Log.isLoggable("TransformationUtils", Log.ERROR)) {
                Log.e("TransformationUtils", "Exception when trying to orient image", e)
            }
        }
        maskBitmap = rotated
    }

    fun setFlipped(flipped: Boolean) {
        // Each flip mirrors the images again, so the equality check stops a repeated call with the
        // same value from undoing the mirror.
        if (this.flipped != flipped) {
            this.flipped = flipped
            // Both bitmaps are replaced by new mirrored bitmaps, so the mask stays lined up with
            // the image.
            bitmap = flipHorizontal(bitmap)
            maskBitmap = flipHorizontal(maskBitmap)
            view.postInvalidate()
            listener?.invoke(this)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent) {
        blurBackgroundEffect.dispatchTouchEvent(event)
    }


    override fun accepts(effect: Effect): Boolean {
        return when (effect) {
            is PanelSlideEffect -> true
            is BlurPhotoEffect -> true
            else -> false
        }
    }


    override suspend fun apply() {
        blurBackgroundEffect.apply()
    }


    companion object {

        /**
         * An x scale of -1 mirrors left to right, and createBitmap returns a new bitmap of the
         * same width and height.
         */
        fun flipHorizontal(bitmap: Bitmap): Bitmap {
            val matrix = Matrix()
            matrix.postScale(-1f, 1f)
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }


}
