/*
 * Connects the refresh layout's pull-down and load-more gestures to MainActivity's view model. A
 * refresh picks the sort order from the current list and a setting. Load more is passed straight
 * to the view model.
 */
package app.ui.handlers

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.velraren.awsl.ui.main.MainActivity
import app.settings.SettingsStore
import app.wallpaper3.SortOrder

class MainSortListener(val activity: MainActivity) : OnRefreshListener, OnLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val wallpapers = activity.viewModel.wallpapers.value
        if (wallpapers != null && !wallpapers.isEmpty()) {
            val settings = SettingsStore.instance
            // A filled list is reloaded in random order unless pulling is set to refresh the wallpapers
            if (settings.mainPullDown != "刷新壁纸") {
                activity.viewModel.sortWallpapers(SortOrder.RANDOM)
                return
            }
        }
        // A null or empty list is always reloaded in default order, whatever the setting.
        activity.viewModel.sortWallpapers(SortOrder.DEFAULT)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Paging is left entirely to the view model; the layout argument is not used here.
        activity.viewModel.loadMore()
    }
}
