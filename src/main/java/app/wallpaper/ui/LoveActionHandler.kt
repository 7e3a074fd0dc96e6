/*
 * Dispatches group actions on the favourites screen by kind. Kind 0 takes a group name and loads
 * its wallpapers. Any other kind takes the clicked view and offers the other groups; when there
 * are none, it asks for a new name, and confirming that name loops back into a kind 0 handler.
 */
package app.wallpaper.ui

import android.view.View
import app.util.ListMerger.Companion.showListDialog
import app.util.device.InputDialogFactory.showNameInputDialog as showInput
import me.velraren.awsl.ui.wallpaper.LoveActivity
import me.velraren.dialog.ListDialog

class LoveActionHandler(
    private val activity: LoveActivity,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * The argument is cast to the type its kind expects, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> handle(p1 as String)
        else -> handle(p1 as View)
    }

    private fun handle(groupName: String) {
        activity.loadWallpapers(groupName)
    }

    private fun handle(it: View) {

        // Names of all groups except the current one
        val groupNames = activity.viewModel.lazyValue.value?.map { it.name } ?: emptyList()
        // A null group list yields no candidates and leads to the name input dialog. A null
        // current group keeps every name.
        val candidates = ArrayList<String>()
        for (name in groupNames) {
            if (name != activity.group?.name) {
                candidates.add(name)
            }
        }

        if (candidates.isNotEmpty()) {
            val dialog: ListDialog = showListDialog("移至分组", candidates, activity.supportFragmentManager)
            dialog.listener = { index, _ -> activity.loadWallpapers(candidates[index]) }
            dialog.onConfirm = LoveActivityInitializer(activity, 1)
        } else {
            showInput(activity.supportFragmentManager, "分组").onConfirm = LoveActionHandler(
                activity, 0,
            )
        }
    }
}
