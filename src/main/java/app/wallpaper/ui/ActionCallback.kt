/*
 * Runs one of two actions picked by kind, using unchecked casts of captured and target. Kind 0
 * loads wallpapers for the list entry at the given index. Any other kind dims the activity's
 * toolbox and sets its load state from the fragment's effect flag.
 */
package app.wallpaper.ui

import me.velraren.awsl.ui.wallpaper.LoveActivity
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.awsl.ui.wallpaper.WallpaperFragment

class ActionCallback(val kind: Int, val captured: Any, val target: Any) : Function2<Any?, Any?, Unit> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(index: Any?, view: Any?) {
    // kind 0: an entry picked in LoveActivity; otherwise: the wallpaper image is ready
    when (kind) {
      0 -> {
        // A wrong runtime type for captured, target or index makes these casts throw
        // ClassCastException. The view argument is never read.
        val items = captured as List<String>
        val activity = target as LoveActivity
        // An index outside the list throws IndexOutOfBoundsException.
        activity.loadWallpapers(items[index as Int])
      }
      else -> {
        val activity = captured as WallpaperActivity
        val fragment = target as WallpaperFragment
        activity.toolbox.setDimmed(true)
        activity.toolbox.loadState = if (fragment.isEffectEnabled()) LoadState.H2 else LoadState.FULL
      }
    }
  }
}
