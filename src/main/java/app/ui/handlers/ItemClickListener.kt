/*
 * Routes a click to one of two actions, chosen by which secondary constructor built the listener:
 * either open the adapter's filtered wallpapers at the clicked position, or report a list dialog
 * choice and close the dialog. The target and extra fields are held as Any and cast back in
 * onClick, so each type value must come with the objects its own constructor stores.
 */
package app.ui.handlers

import android.view.View
import app.wallpaper4.SettingsProvider
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.main.MainAdapter
import me.velraren.awsl.ui.viewholder.WallpaperViewHolder
import me.velraren.dialog.ListDialog

// type 0: wallpaper item in MainAdapter, type 1: item of a ListDialog
class ItemClickListener private constructor(private val type: Int, private val target: Any, private val extra: Any, private val position: Int): View.OnClickListener {
    constructor(receiver: MainAdapter, wallpaper: Wallpaper, holder: WallpaperViewHolder, position: Int): this(0, receiver, holder, position)
    constructor(dialog: ListDialog, position: Int, items: Array<String>): this(1, dialog, items, position)

    override fun onClick(it: View) {
        when(this.type) {
            0 -> {
                val receiver = target as MainAdapter
                val context = (extra as WallpaperViewHolder).itemView.context
                // The filtered list is copied into a new ArrayList before it is handed over.
                SettingsProvider.openWallpaper(context, ArrayList(receiver.filteredItems), position, receiver.orientation)
            }
            else -> {
                val dialog = target as ListDialog
                @Suppress("UNCHECKED_CAST")
                dialog.listener?.invoke(position, (extra as Array<String>)[position])
                dialog.dismiss()
            }
        }
    }
}
