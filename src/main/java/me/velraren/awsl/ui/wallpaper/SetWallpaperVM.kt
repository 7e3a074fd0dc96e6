package me.velraren.awsl.ui.wallpaper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.WallpaperApi
import app.model.Illust
import app.settings.AppPrefs
import app.sync.CloudRepo
import app.sync.SearchMode
import app.sync.UserCenter
import app.ui.wallpaper.helper.AVObjectEmptyConsumer
import app.ui.wallpaper.helper.CrashReportConsumer
import app.ui.wallpaper.helper.RandomPickConsumer
import app.ui.wallpaper.helper.UserUsedMapper
import app.ui.wallpaper.helper.WallpaperErrorHandler
import app.ui.wallpaper.helper.WallpaperListMapper
import app.ui.wallpaper.helper.WallpaperSaver
import app.util.applyIoToMainSchedulers
import app.util.cacheObservable
import app.util.ignoreErrors
import cn.leancloud.AVObject
import cn.leancloud.AVQuery
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import kotlinx.coroutines.launch
import me.velraren.base.mvvm.BaseVM
import java.util.Date

class SetWallpaperVM : BaseVM() {

    companion object {
        /**
         * Lives in the companion object, so the queue is shared by every instance and outlasts a
         * single view model.
         */
        val pendingWallpapers: MutableList<Illust> = mutableListOf()
        var used: AVObject? = null
    }

    val currentWallpaper: MutableLiveData<Illust> = createLiveData()


    suspend fun fetchWallpapers(isRandom: Boolean = true) {
        // 1. 首先在内存中获取缓存的列表
        if (pendingWallpapers.isNotEmpty()) {
            // Serves from the head of the queue, so no request is made while any item is left.
            currentWallpaper.value = pendingWallpapers.removeAt(0)
            return
        }

        val token = UserCenter.currentToken
        if (token.isEmpty()) {
            secondaryLiveData.value = "请先登录"
            return
        }

        postProgress("正在获取壁纸", true)
        // 请求成功后，暂存在内存
        val wallpaper = WallpaperApi.instance.listRandomLoves(token, isRandom)
        if (wallpaper.isFailure) {
            secondaryLiveData.value = wallpaper.msg
            return
        }

        if (wallpaper.data.isNullOrEmpty()) {
            // 提示收藏
            secondaryLiveData.value = "请先收藏壁纸"
            return
        }
        // The data is non-empty here, so the next call takes the early return above and the
        // recursion always stops after one level.
        pendingWallpapers += wallpaper.data!!
        fetchWallpapers(isRandom)
    }

    fun loadWallpapers(sort: SearchMode) {
        // 先判断是否随机用户收藏夹
        val wallpaperSource = when (sort) {
            SearchMode.FOR_MAIN -> AppPrefs.instance.randomMainSource2
            else -> AppPrefs.instance.randomLockSource2
        }
        // A source name containing "收藏" means the user's own favourites are used instead of the
        // cloud query.
        if (wallpaperSource.contains("收藏")) {
            viewModelScope.launch { fetchWallpapers() }
            return
        }

        // DEFAULT gets a shorter cache lifetime and a smaller limit than the other modes.
        val expire = when (sort) {
            SearchMode.DEFAULT -> 0.5f
            else -> 7f
        }
        // Non-default modes get a key with the mode name, so each mode keeps its own cache.
        val key = when (sort) {
            SearchMode.DEFAULT -> "wallpaper-main"
            else -> "wallpaper-main-${sort.name}"
        }
        val limit = when (sort) {
            SearchMode.DEFAULT -> 300
            else -> 500
        }

        postProgress("正在获取壁纸", true)
        val type = object : TypeToken<MutableList<Illust>>() {}.type
        val observable = CloudRepo.loadWallpaper(Date(Long.MAX_VALUE), limit, sort)
                .map(WallpaperListMapper)
                .cacheObservable(key, expire, type)
                .subscribe(RandomPickConsumer(this),
                        WallpaperErrorHandler(this))

        addDisposable(observable)
    }


    /**
     * record current wallpaper
     */
    fun recordUsage(flag: Int) {
        val adapted = currentWallpaper.value ?: return
        val id = adapted.id ?: return
        // A flag of 0 records nothing.
        if (flag == 0) return
        val user = UserCenter.user.value ?: return
        // Reuses the shared user_used object when one is held and skips the query.
        val query = if (used != null) {
            Observable.just(used!!)
        } else {
            AVQuery<AVObject>("user_used").apply { whereEqualTo("user", user) }.findInBackground().map(UserUsedMapper)
        }
        // Errors are dropped, so a failed save never reaches the UI.
        val optional = query.flatMap(WallpaperSaver(user, id, flag))
                .ignoreErrors()
                .applyIoToMainSchedulers()
                .subscribe(AVObjectEmptyConsumer,
                        CrashReportConsumer)
        addDisposable(optional)
    }


}
