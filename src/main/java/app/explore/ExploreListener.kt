package app.explore

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.LifecycleObserver
import app.wallpaper3.DispatchFunction1
import app.wallpaper3.UserSession
import kotlinx.coroutines.launch
import livedata.ObserverAdapter
import me.velraren.awsl.db.UserDb
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.explore.ExploreActivity
import refresh.ReloadListener
import refresh.SortListener

class ExploreListener(private val activity: ExploreActivity) : ReloadListener, SortListener {
    override fun onRefresh(scope: LifecycleObserver) {
        val vm = activity.viewModel.value
        // The block source is created and attached to results once; later refreshes reuse it.
        if (vm.block == null) {
            vm.block = if (UserSession.isLoggedIn()) {
                UserDb.currentUserDb().loveDao().get()
            } else {
                // Without a login there is no user database, so an empty list stands in as the
                // block source.
                MutableLiveData<List<Wallpaper>>(emptyList())
            }
            (vm.results as MediatorLiveData<List<Wallpaper>?>)
                    .addSource(vm.block!!, ObserverAdapter(DispatchFunction1(vm, 4), 0.toByte()))
        }

        vm.viewModelScope.launch { LoadWallpapers(vm)(this) }
    }

    override fun onLoadMore(scope: LifecycleObserver) {
        val vm = activity.viewModel.value
        // The loaded flag guards against overlapping load-more requests; hasMore must already hold
        // a value or this throws.
        if (!vm.loaded && vm.hasMore.value!!) {
            vm.loaded = true
            vm.viewModelScope.launch { LoadWallpapers(vm)(this) }
        }
    }
}
