/*
 * Handles a tap on a favourites grid item. In selection mode it toggles the item's id and
 * republishes the selected wallpapers. Otherwise it opens the full-screen viewer on the tapped
 * wallpaper.
 */
package app.wallpaper.ui

import android.view.View
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.viewholder.WallpaperViewHolder
import me.velraren.awsl.ui.wallpaper.LoveAdapter
import me.velraren.awsl.ui.wallpaper.WallpaperActivity

class WallpaperItemClickListener(
    private val adapter: LoveAdapter,
    private val wallpaper: Wallpaper,
    private val holder: WallpaperViewHolder,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(p0: View) {
        if (adapter.selectionMode) {
            val selected = adapter.selectedIds
            if (wallpaper.id in selected) {
                selected.remove(wallpaper.id)
            } else {
                selected.add(wallpaper.id)
            }
            // The list is rebuilt from groups, so selectedWallpapers keeps adapter order rather
            // than tap order.
            adapter.selectedWallpapers.value = adapter.groups.filterIsInstance<Wallpaper>().filter { it.id in selected }
            adapter.updateCheckState(holder, wallpaper)
        } else {
            val wallpapers = WallpaperActivity.wallpapers
            // The start index is the adapter position minus filteredItems.size. For example,
            // position 5 with 2 filtered items opens index 3.
            WallpaperActivity.start(
                holder.itemView.context,
                ArrayList(adapter.groups.filterIsInstance<Wallpaper>()),
                position - adapter.filteredItems.size,
                adapter.groupSpanCount,
            )
        }
    }
}
