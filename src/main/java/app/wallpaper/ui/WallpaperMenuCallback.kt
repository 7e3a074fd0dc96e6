/*
 * Menu callback for the favorites screen that branches on action type. Type 0 handles a single
 * wallpaper: depending on the loveLongPress setting, it shows either a confirm dialog that removes
 * through FavoriteRemoveListener with mode 0, or a tag dialog. Every other type handles a favorite
 * group with the same confirm dialog, using mode 1.
 */
package app.wallpaper.ui

import androidx.appcompat.app.AlertDialog
import app.ui.handlers.WallpaperTagDialog
import me.velraren.awsl.databinding.LoveActivityBinding
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.LoveActivity
import app.model.FavoriteGroup
import app.settings.SettingsStore
import app.util.device.InputDialogFactory.bindingContext

class WallpaperMenuCallback(
    private val actionType: Int,
    private val binding: LoveActivityBinding,
    private val activity: LoveActivity,
) :
    (Any?) -> Any {
    override fun invoke(o: Any?): Any = when (actionType) {
        0 -> {
            // The cast throws ClassCastException if type 0 is given anything but a Wallpaper.
            o as Wallpaper
            val prefs = SettingsStore.instance

            if (prefs.loveLongPress == "") {
                AlertDialog.Builder(this.binding.bindingContext)
                    .setMessage("")
                    .setNegativeButton("", null)
                    .setPositiveButton(
                        "",
                        FavoriteRemoveListener(this.activity, o, 0)
                    )
                    .show()
                // The dialog path returns true, while the tag path returns whatever showTagDialog
                // returns.
                true
            } else {
                // A null wallpaper list is replaced by an empty one, so the tag dialog never
                // receives null.
                val vmTagList = this.activity.viewModel.wallpapers.value
                    ?: emptyList()
                WallpaperTagDialog.showTagDialog(
                    this.activity,
                    vmTagList,
                    o
                )
            }
        }
        else -> {
            // Any non-zero type expects a FavoriteGroup, and the listener gets mode 1 here versus
            // 0 for wallpapers.
            o as FavoriteGroup

            AlertDialog.Builder(this.binding.bindingContext)
                .setMessage("")
                .setNegativeButton("", null)
                .setPositiveButton(
                    "",
                    FavoriteRemoveListener(this.activity, o, 1)
                )
                .show()
            true
        }
    }
}
