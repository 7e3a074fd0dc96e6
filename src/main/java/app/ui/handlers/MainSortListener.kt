package app.ui.handlers

import listeners.ReloadListener
import listeners.SortListener
import me.velraren.awsl.ui.main.MainActivity
import pull.RefreshContainer
import app.settings.SettingsStore
import singleton.SingletonHolder
import app.wallpaper3.SortOrder

class MainSortListener(val activity: MainActivity) : SortListener, ReloadListener {
    override fun onSortRequested(refreshLayout: RefreshContainer) {
        val wallpapers = activity.viewModel.wallpapers.value
        // An empty or unloaded list always falls through to the default order.
        if (wallpapers != null && !wallpapers.isEmpty()) {
            val settings = SingletonHolder.getInstance(SettingsStore)
            // A filled list is reloaded in random order unless pulling is set to refresh the wallpapers
            if (settings.pullAction != "刷新壁纸") {
                activity.viewModel.sortWallpapers(SortOrder.RANDOM)
                return
            }
        }
        activity.viewModel.sortWallpapers(SortOrder.DEFAULT)
    }

    override fun onReloadRequested(refreshLayout: RefreshContainer) {
        activity.viewModel.loadMore()
    }
}
