/*
 * Opens LoveActivity for a favorite group when its list item is tapped, passing the group as the
 * "extra.group" extra, and ignores taps while the adapter is in selection mode.
 */
package app.wallpaper.ui

import android.content.Intent
import android.view.View
import app.model.FavoriteGroup
import me.velraren.awsl.ui.wallpaper.LoveActivity
import me.velraren.awsl.ui.wallpaper.LoveAdapter

class LoveItemClickListener(
    val adapter: LoveAdapter,
    val holder: LoveGroupViewHolder,
    val group: FavoriteGroup
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (adapter.selectionMode) {
            return
        }

        val context = this.holder.itemView.context
        val intent = Intent(context, LoveActivity::class.java)
        intent.putExtra("extra.group", group)
        context.startActivity(intent)
    }
}
