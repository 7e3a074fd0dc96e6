/*
 * Callback for the wallpaper fragment's touch handling. Mode 0 marks a download as running and
 * posts the fragment's delayed action. If the wallpaper is loaded, it runs the provider, clears
 * both flags and answers true; otherwise it answers false and isDownloading stays set. Any other
 * mode installs the tap handlers.
 */
package app.wallpaper.ui

import kotlin.jvm.functions.Function0
import me.velraren.awsl.ui.wallpaper.WallpaperFragment
import me.velraren.awsl.ui.wallpaper.TouchLayout

internal class WallpaperTouchCallback(
  private val fragment: WallpaperFragment,
  private val provider: WallpaperLazyProvider,
  private val mode: Int
) : Function0<Any?> {

  override fun invoke(): Any? = when (mode) {
    0 -> {
      fragment.isDownloading = true
      fragment.postDelayedAction()
      when {
        fragment.isLoaded -> {
          provider.invoke()
          fragment.isDownloading = false
          fragment.isLoaded = false
          true
        }
        else -> {
          false
        }
      }
    }

    else -> fragment.binding.run {
      // The touch layout gets a mode-0 callback, and the photo and wallpaper views get photo-tap
      // listeners of modes 0 and 1.
      touchLayout.setOnTapConfirmed(WallpaperTouchCallback(fragment, provider, 0))
      photoView.setOnPhotoTapListener(PhotoTapListener(fragment, provider, 0))
      wallpaperIv.setOnPhotoTapListener(PhotoTapListener(fragment, provider, 1))
    }

  }
}

/** TouchLayout's single-tap callback: the tap is consumed when the callback answers true. */
private fun TouchLayout.setOnTapConfirmed(callback: Function0<Any?>) {
  // A null or non-Boolean result counts as not consumed.
  onTapConfirmed = { callback.invoke() == true }
}
