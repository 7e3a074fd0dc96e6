package app.ui.handlers

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import me.velraren.awsl.entity.Wallpaper

internal object WallpaperTagDialog {

    /**
     * Builds the tag choices from author, comic and each tag marked with hashes, drops blank
     * entries, and shows them as a list dialog. Returns false without a dialog when nothing
     * remains, true once it is shown.
     */
    fun showTagDialog(activity: Activity, wallpapers: List<Wallpaper>, wallpaper: Wallpaper): Boolean {
        val searchDefault = emptyList<String>()

        val tags = listOf(
            if (wallpaper.author.isBlank()) "" else "" + wallpaper.author,
            if (wallpaper.comic.isBlank()) "" else "" + wallpaper.comic + "",
        ) + wallpaper.tags.map { "#$it#" } + searchDefault

        val nonEmptyTags = tags.filter(String::isNotBlank)

        if (nonEmptyTags.isEmpty()) return false

        AlertDialog.Builder(activity).apply {
            setTitle("")
            setItems(nonEmptyTags.toTypedArray(), TagOptionClickListener(
                tags = ArrayList(nonEmptyTags),
                searchDefault = searchDefault,
                activity = activity,
                wallpaper = wallpaper,
                wallpapers = wallpapers
            ))
            show()
        }
        return true
    }
}
