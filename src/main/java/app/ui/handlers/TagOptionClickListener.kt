/*
 * Opens a search for the tag chosen in the dialog, passing the wallpaper list along.
 */
package app.ui.handlers

import android.app.Activity
import android.content.DialogInterface
import app.wallpaper4.SettingsProvider
import me.velraren.awsl.entity.Wallpaper

internal class TagOptionClickListener(
    private val tags: ArrayList<String>,
    private val searchDefault: List<String>,
    private val activity: Activity,
    private val wallpaper: Wallpaper,
    private val wallpapers: List<Wallpaper>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // getOrNull keeps an empty default list from throwing, and with no default, no tag is
        // skipped.
        if (tags[which] == searchDefault.getOrNull(0)) return
        SettingsProvider.openSearch(
            activity, wallpapers, tags[which].trimStart(*charArrayOf()).trimEnd(*charArrayOf())
        )
    }
}
