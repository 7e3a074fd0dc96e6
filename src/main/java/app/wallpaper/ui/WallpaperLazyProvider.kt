package app.wallpaper.ui

import android.view.GestureDetector
import me.velraren.awsl.ui.wallpaper.WallpaperActivity

/**
 * Kind 0 toggles the toolbox sheet and returns true. Any other kind returns a new GestureDetector
 * built on the activity's result listener.
 */
class WallpaperLazyProvider(val activity: WallpaperActivity, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                activity.toolbox.toggleSheetState()
                return true
            }
            else -> {
                return GestureDetector(activity, activity.resultListener)
            }
        }
    }
}
