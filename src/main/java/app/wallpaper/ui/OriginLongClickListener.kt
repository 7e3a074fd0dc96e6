/*
 * Routes a long press on one of the toolbox panel's save items to the activity's save call. Kind 0
 * picks the origin image, and any other kind picks the current one.
 */
package app.wallpaper.ui

import android.view.View
import me.velraren.awsl.db.dataobj.SaveType

/** A long press on the origin (kind 0) or current (kind 1) save item saves to a location the user picks. */
class OriginLongClickListener(private val panel: ToolboxPanel, private val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        panel.activity.saveWallpaper(if (kind == 0) SaveType.ORIGIN else SaveType.CURRENT, true)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
