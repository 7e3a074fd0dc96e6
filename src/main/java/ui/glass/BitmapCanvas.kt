/*
 * A Canvas that creates and draws into its own RGB_565 bitmap, which has no alpha channel.
 */
package glass

import android.graphics.Bitmap
import android.graphics.Canvas

class BitmapCanvas(
    width: Int,
    height: Int,
) : Canvas() {
    val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

    init {
        setBitmap(bitmap)
    }
}
