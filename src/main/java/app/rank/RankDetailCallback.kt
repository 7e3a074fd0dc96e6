package app.rank

import app.ui.handlers.WallpaperTagDialog
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.rank.RankDetailActivity

// mode 0 receives a Boolean for the adapter, any other mode receives a Wallpaper
class RankDetailCallback(
    private val activity: RankDetailActivity,
    private val mode: Int
) : Function1<Any?, Any> {

    /**
     * Acts as a one-argument callback whose action is fixed by mode at construction: it either
     * toggles tag display on the adapter or opens the tag dialog for a wallpaper.
     */
    override fun invoke(any: Any?): Any {
        if (mode == 0) {
            activity.adapter.showTags = any as Boolean
            activity.adapter.notifyDataSetChanged()
            return Unit
        } else {
            // This throws if the activity's wallpaper list is still null.
            return WallpaperTagDialog.showTagDialog(activity, activity.viewModelData.value.wallpapers.value!!, any as Wallpaper)
        }
    }
}
