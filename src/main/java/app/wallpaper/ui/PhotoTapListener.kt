/*
 * Pairs two tap signals through flags on the fragment. This side records its tap in isLoaded. When
 * isDownloading shows the other signal already came, it runs the provider and clears both flags,
 * so the next tap starts over.
 */
package app.wallpaper.ui

import android.widget.ImageView
import com.github.chrisbanes.photoview.OnPhotoTapListener
import me.velraren.awsl.ui.wallpaper.WallpaperFragment

/**
 * Tap on the image of a viewer page (view 0 photoView, 1 wallpaperIv): the provider runs (the
 * toolbox sheet toggles) once the TouchLayout has also confirmed the tap as a single tap
 * (WallpaperTouchCallback mode 0), whichever of the two arrives first.
 */
internal class PhotoTapListener(
  private val fragment: WallpaperFragment,
  private val provider: WallpaperLazyProvider,
  private val view: Int
) : OnPhotoTapListener {
  override fun onPhotoTap(view: ImageView, x: Float, y: Float) {
    fragment.isLoaded = true
    // While isDownloading is false nothing runs here, and isLoaded simply stays true.
    if (fragment.isDownloading) {
      provider.invoke()
      fragment.isDownloading = false
      fragment.isLoaded = false
    }
  }
}
