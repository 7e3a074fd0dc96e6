/*
 * Lazily creates the fragment's PanelSlideEffect over the wallpaper container and image, attaches
 * it to the image, redraws it, then shows the panel held in lazyHelper through the child fragment
 * manager, logging a warning instead of throwing if that fails.
 */
package app.wallpaper.ui

import android.util.Log
import app.photo.effect.PanelSlideEffect
import me.velraren.awsl.ui.wallpaper.WallpaperFragment
import me.velraren.awsl.ui.wallpaper.effects.GradientEffectControlPanel

internal suspend fun gradientEffectJob(fragment: WallpaperFragment) {
  if (fragment.zoomHelper == null) {
    fragment.zoomHelper =
      PanelSlideEffect(fragment.binding.wallpaperCl, fragment.binding.wallpaperIv)
  }
  val ctrl = fragment.zoomHelper!!
  // The check lets the job run again without adding the same effect twice.
  if (!fragment.binding.wallpaperIv.containsEffect(ctrl)) {
    fragment.binding.wallpaperIv.addEffect(ctrl)
  }
  ctrl.drawEffect()
  val fm = fragment.childFragmentManager
  runCatching { ctrl.lazyHelper.value.show(fm, "GradientWallpaperEffect") }
    .onFailure { Log.w("GradientWallpaperEffect", "ctrl panel show fail", it) }
}
