/*
 * Handles search screen events: a wallpaper press shows its tag dialog over the activity's shared
 * list, and a view click closes the activity.
 */
package app.ui.handlers

import android.view.View
import me.velraren.awsl.databinding.SearchActivityBinding
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.main.SearchActivity

class SearchResultHandler(binding: SearchActivityBinding, private val activity: SearchActivity) {
    operator fun invoke(wallpaper: Wallpaper): Boolean {
        WallpaperTagDialog.showTagDialog(activity, SearchActivity.wallpaperList, wallpaper)
        // Reports the press as handled even when the dialog has no tags to show.
        return true
    }

    operator fun invoke(view: View) = activity.finish()
}
