/*
 * Long-click handler for the wallpaper screen. Mode 0 switches between the effect layout and the
 * display mode. Any other mode samples the photo colour under the last touch, paints it behind the
 * image and fades the photo out.
 */
package app.wallpaper.ui

import android.view.View
import app.ui.animateHeight
import me.velraren.awsl.databinding.FragmentWallpaperBinding
import me.velraren.awsl.ui.wallpaper.WallpaperFragment

internal class WallpaperLongClickListener2(
  private val fragment: WallpaperFragment,
  private val binding: FragmentWallpaperBinding,
  private val mode: Int
) : View.OnLongClickListener {

  override fun onLongClick(v: View): Boolean = when (mode) {
    0 -> {
      if (fragment.isEffectEnabled()) {
        // This is 0.382 of the container height, so 1000 px gives 382. An image already at that
        // height returns to display mode; otherwise it animates to that height.
        val height = (binding.wallpaperCl.height * 0.382).toInt()
        when (binding.wallpaperIv.layoutParams.height) {
          height -> {
            fragment.applyDisplayMode()
          }

          else -> {
            binding.wallpaperIv.animateHeight(height, null)
          }
        }
      } else {
        fragment.applyDisplayMode()
      }
      true
    }

    else -> {
      val event = fragment.lastTouchEvent
      when {
        // Without a recorded touch, the long click is not consumed.
        event != null -> {
          binding.photoView.apply {
            isDrawingCacheEnabled = true
            val bitmap = drawingCache
            // Coordinates are clamped to the bitmap bounds; the upper bound is the last pixel
            // in each direction.
            val x = event.x.toInt().coerceIn(0, bitmap.width - 1)
            val y = event.y.toInt().coerceIn(0, bitmap.height - 1)
            val color = bitmap.getPixel(x, y)
            bitmap.recycle()
            isDrawingCacheEnabled = false
            binding.wallpaperCl.setBackgroundColor(color)
            // After the 300 ms fade the drawable is removed, leaving only the sampled colour as
            // the background.
            animate()
              .alpha(0f)
              .setDuration(300L)
              .withEndAction { binding.photoView.setImageDrawable(null) }
            .start()
          }
          true
        }
        else -> false
      }
    }
  }
}
