/*
 * Handles pull-to-refresh and load-more for the explore list. On the first refresh it creates the
 * view model's block source: the logged-in user's block table as live data, or an empty list for a
 * guest. It then adds that source to results, so that each change to the block keywords filters
 * the shown wallpapers. Every refresh and every allowed load-more launches LoadWallpapers in the
 * view model scope.
 */
package app.explore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.util.ListMerger.Companion.filterWallpapers
import app.wallpaper3.UserSession
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import me.velraren.awsl.db.UserDbProvider
import me.velraren.awsl.db.dataobj.BlockDO
import me.velraren.awsl.ui.explore.ExploreActivity

class ExploreListener(private val activity: ExploreActivity) : OnRefreshListener, OnLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val vm = activity.viewModel.value
        // The null check means addSource runs only once, even across many refreshes.
        if (vm.block == null) {
            vm.block = if (UserSession.isLoggedIn()) {
                UserDbProvider.currentUserDb().blockDao().observeGetAll()
            } else {
                MutableLiveData<List<BlockDO>>(emptyList())
            }
            // A changed block list filters the wallpapers already shown.
            vm.results.addSource(vm.block!!, Observer { vm.results.value = (vm.results.value ?: emptyList()).filterWallpapers(it?.map(BlockDO::keyword)) })
        }

        // Refresh leaves loaded as it is, so unless a load-more is running, LoadWallpapers
        // replaces the list instead of appending.
        vm.viewModelScope.launch { LoadWallpapers(vm)(this) }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val vm = activity.viewModel.value
        // loaded also guards against overlapping loads. It is set before the launch and cleared by
        // LoadWallpapers, so further load-more calls are ignored until the running one ends. The
        // !! throws if hasMore holds no value.
        if (!vm.loaded && vm.hasMore.value!!) {
            vm.loaded = true
            vm.viewModelScope.launch { LoadWallpapers(vm)(this) }
        }
    }
}
