package app.wallpaper.ui

import androidx.lifecycle.Observer
import me.velraren.awsl.ui.wallpaper.LoveActivity

class LoveListObserver(val activity: LoveActivity, val kind: Int) : Observer<List<Any>> {
    override fun onChanged(list: List<Any>) {
        when (kind) {
            0 -> {
                val currentGroup = activity.group
                val adapter = activity.adapter
                // Kind 0 gets the group tiles (LoveVM.groups): while a group is open they are not
                // shown, so the new data is dropped rather than mixed into the group view.
                if (currentGroup == null) {
                    adapter.filteredItems = list
                    // Items are always group tiles first, then wallpapers (kept in adapter.groups);
                    // the other branch keeps the same order.
                    adapter.items = list + adapter.groups
                    adapter.notifyDataSetChanged()
                }
                // A list change can invalidate selected positions, so selection mode is left.
                if (adapter.selectionMode) {
                    activity.setSelectionMode(false)
                }
                return
            }
            else -> {
                val adapter = activity.adapter
                adapter.groups = list
                adapter.items = adapter.filteredItems + list
                adapter.notifyDataSetChanged()
                return
            }
        }
    }
}
