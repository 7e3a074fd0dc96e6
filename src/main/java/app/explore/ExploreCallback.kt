/*
 * Two callbacks for the explore screen. ExploreCallback turns tag display on or off and redraws
 * every adapter item. ExploreCallback2 opens the tag dialog for one wallpaper, passing the full
 * current results list.
 */
package app.explore

import app.ui.handlers.WallpaperTagDialog
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.explore.ExploreActivity

class ExploreCallback(private val activity: ExploreActivity) : Function1<Boolean, Unit> {
    override fun invoke(showTag: Boolean) {
        activity.adapter.showTags = showTag
        activity.adapter.notifyDataSetChanged()
    }
}

class ExploreCallback2(private val activity: ExploreActivity) : Function1<Wallpaper, Any?> {
    override fun invoke(data: Wallpaper): Any? {
        // The !! throws if results has no value yet.
        val allData = activity.viewModel.value.results.value!!
        return WallpaperTagDialog.showTagDialog(activity, allData, data)
    }
}
