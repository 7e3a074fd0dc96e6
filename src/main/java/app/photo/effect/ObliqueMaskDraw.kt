/*
 * Draws three layers from the state's rectangles and path. The geometry is computed only while
 * cachedWidth is still 0, and the listener is called afterwards so it sees the new rectangles.
 */
package app.photo.effect

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

/**
 * The oblique mask's drawing (B's ObliqueMaskEffectState holds the state, no file held its drawing; as A's
 * ObliqueMaskEffect draws): the top mask in clipRectf, the turned one in drawRectf, then the photo clipped to the
 * slanted band between them; the blurred background shows where neither is. The geometry is set on the first draw
 * from the canvas size (the masks are squares as wide as the canvas).
 */
internal fun ObliqueMaskEffectState.draw(canvas: Canvas, drawBitmap: () -> Unit) {
    val w = canvas.width.toFloat()
    // slant grows with the width: a 720 px canvas gives 121 px, and a 1080 px canvas gives 1080 *
    // 121 / 720 = 181.5.
    val slant = w * 121f / 720f
    if (cachedWidth == 0) {
        cachedWidth = canvas.width
        clipRectf.set(0f, -w * 0.382f, w, w * 0.618f)
        // The lower mask begins 43% of the canvas height plus slant below the upper mask's top,
        // and it is w tall.
        drawRectf.set(0f, clipRectf.top + canvas.height * 0.43f + slant, w, clipRectf.top + canvas.height * 0.43f + slant + w)
        listener?.invoke(this)
    }
    (view.drawable as? BitmapDrawable)?.bitmap?.let { blurBackgroundEffect.setBitmap(it) }
    canvas.drawBitmap(bitmap, null, clipRectf, null)
    canvas.drawBitmap(maskBitmap, null, drawRectf, null)
    clipPath.reset()
    // the band slants the other way once the masks are mirrored
    val (near, far) = if (flipped) clipRectf.left to clipRectf.right else clipRectf.right to clipRectf.left
    clipPath.moveTo(near, clipRectf.top + slant)
    clipPath.lineTo(near, drawRectf.top)
    clipPath.lineTo(far, drawRectf.bottom - slant)
    clipPath.lineTo(far, clipRectf.bottom)
    // save and restore limit the clip to drawBitmap, so later drawing on this canvas is not
    // clipped.
    canvas.save()
    canvas.clipPath(clipPath)
    drawBitmap()
    canvas.restore()
}
