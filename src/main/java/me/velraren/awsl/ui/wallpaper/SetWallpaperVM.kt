/*
 * Chooses a wallpaper for the home or lock screen and publishes it through currentWallpaper.
 * Progress goes to loadingData and ending messages go to messageData. The settings' source for the
 * screen picks one of three paths: the user's favourites, fetched by token into the companion
 * queue and handed out one per call; a cloud listing cached under a per-mode key and picked from
 * by RandomPickConsumer; or the discover random source. Both companion fields are shared by every
 * instance, so a queue filled by one screen serves the next.
 */
package me.velraren.awsl.ui.wallpaper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import wallpaper.FavoriteWallpaperListLambda
import me.velraren.awsl.entity.Wallpaper as Illust
import app.settings.SettingsStore as AppPrefs
import app.sync.CloudRepo
import app.sync.SearchMode
import app.wallpaper3.UserSession as UserCenter
import app.ui.wallpaper.helper.AVObjectLogConsumer as AVObjectEmptyConsumer
import app.ui.wallpaper.helper.WallpaperErrorReporter as CrashReportConsumer
import app.ui.wallpaper.helper.RandomPickConsumer
import app.ui.wallpaper.helper.UserUsedMapper
import app.ui.wallpaper.helper.WallpaperErrorHandler
import app.ui.wallpaper.helper.WallpaperListMapper
import app.ui.wallpaper.helper.SaveWallpaperFlags
import me.velraren.ext.applySchedulers as applyIoToMainSchedulers
import util.cache as cacheObservable
import app.util.ignoreErrors
import cn.leancloud.LCObject as AVObject
import cn.leancloud.LCQuery as AVQuery
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import kotlinx.coroutines.launch
import me.velraren.base.mvvm.BaseVM
import java.util.Date
import androidx.lifecycle.LiveData
import me.velraren.awsl.ui.randomMainSource2
import wallpaper.ActivityClickHandler
import wallpaper.GroupSelectHandler
import wallpaper.RandomWallpaperListLambda

class SetWallpaperVM : BaseVM() {

    companion object {
        /**
         * Favourites not yet shown, in fetched order; fetchWallpapers takes from the front, so
         * later calls skip the network until the queue is empty.
         */
        val pendingWallpapers: MutableList<Illust> = mutableListOf()
        /**
         * The user's user_used record once known; recordUsage reuses it instead of querying again.
         */
        var used: AVObject? = null
    }

    val currentWallpaper: MutableLiveData<Illust> = createLiveData()


    /**
     * Ends with either a wallpaper in currentWallpaper or a message in secondaryLiveData. On a
     * queue miss it fetches, appends and calls itself once; the queue is then non-empty, so the
     * second call only pops. For example, a fetch of 20 shows the first and keeps 19 for the next
     * 19 calls.
     */
    suspend fun fetchWallpapers(isRandom: Boolean = true) {
        // 1. 首先在内存中获取缓存的列表
        if (pendingWallpapers.isNotEmpty()) {
            currentWallpaper.value = pendingWallpapers.removeAt(0)
            return
        }

        // The token is checked only on a queue miss, so favourites already queued still show
        // without it.
        val token = UserCenter.token
        if (token.isEmpty()) {
            secondaryLiveData.value = "请先登录"
            return
        }

        postProgress("正在获取壁纸", true)
        // 请求成功后，暂存在内存
        val wallpaper = FavoriteWallpaperListLambda()(token, isRandom)
        if (wallpaper.isFailure) {
            secondaryLiveData.value = wallpaper.msg
            return
        }

        // An empty or null list would leave the queue empty, and the recursive call below would
        // fetch again without end, so it stops here.
        if (wallpaper.data.isNullOrEmpty()) {
            // 提示收藏
            secondaryLiveData.value = "请先收藏壁纸"
            return
        }
        pendingWallpapers += wallpaper.data!!
        fetchWallpapers(isRandom)
    }

    /**
     * DEFAULT gets key wallpaper-main, expiry 0.5 and limit 300. Any other mode, such as FOR_LOCK,
     * gets key wallpaper-main-FOR_LOCK, expiry 7 and limit 500, so each mode keeps its own cached
     * list.
     */
    fun loadWallpapers(sort: SearchMode) {
        // 先判断是否随机用户收藏夹
        val wallpaperSource = when (sort) {
            SearchMode.FOR_LOCK -> AppPrefs.instance.randomLockSource2
            else -> AppPrefs.instance.randomMainSource2
        }
        // A favourites source skips the cloud listing entirely and hands over to fetchWallpapers
        // in the view model's scope.
        if (wallpaperSource.contains("收藏")) {
            viewModelScope.launch { fetchWallpapers() }
            return
        }

        val expire = when (sort) {
            SearchMode.DEFAULT -> 0.5f
            else -> 7f
        }
        val key = when (sort) {
            SearchMode.DEFAULT -> "wallpaper-main"
            else -> "wallpaper-main-${sort.name}"
        }
        val limit = when (sort) {
            SearchMode.DEFAULT -> 300
            else -> 500
        }

        postProgress("正在获取壁纸", true)
        // The TypeToken captures the full generic list type, which a plain class literal would
        // lose to erasure.
        val type = object : TypeToken<MutableList<Illust>>() {}.type
        val observable = CloudRepo.loadWallpaper(Date(Long.MAX_VALUE), limit, sort)
                .map(WallpaperListMapper)
                .cacheObservable(key, expire, type)
                .subscribe(RandomPickConsumer(this),
                        WallpaperErrorHandler(this))

        // Registered so the subscription is tracked with the view model's other disposables.
        addDisposable(observable)
    }


    /**
     * record current wallpaper
     */
    fun recordUsage(flag: Int) {
        // Nothing is saved without a current wallpaper that has an id, a non-zero flag and a
        // signed-in user.
        val adapted = currentWallpaper.value ?: return
        val id = adapted.id ?: return
        if (flag == 0) return
        val user = UserCenter.user.value ?: return
        val query = if (used != null) {
            Observable.just(used!!)
        } else {
            // defer postpones building and running the user_used query until the chain below
            // subscribes.
            Observable.defer { AVQuery<AVObject>("user_used").apply { whereEqualTo("user", user) }.findInBackground() }.map(UserUsedMapper(user))
        }
        val optional = query.flatMap(SaveWallpaperFlags(user, id, flag))
                .ignoreErrors()
                .applyIoToMainSchedulers()
                .subscribe(AVObjectEmptyConsumer,
                        CrashReportConsumer)
        addDisposable(optional)
    }

    /** The picked wallpaper the screen downloads and sets. */
    val wallpaper: LiveData<Illust> get() = currentWallpaper

    /** A message that ends the change (not signed in, no favourites, a failed load): the screen shows it and finishes. */
    val secondaryLiveData: MutableLiveData<String> get() = messageData
    /**
     * Same messageData as secondaryLiveData, exposed read-only for the screen to observe.
     */
    val finishEvent: LiveData<String> get() = messageData

    /**
     * Picks a wallpaper for [mode]'s screen from the random source the settings name: the discover feed (Pro)
     * through the auto-change worker's random source, the others through [loadWallpapers].
     */
    fun loadWallpaper(mode: SearchMode) {
        val source = if (mode == SearchMode.FOR_LOCK) AppPrefs.instance.randomLockSource2 else AppPrefs.instance.randomMainSource2
        if (!source.contains("发现")) return loadWallpapers(mode)
        val random = ActivityClickHandler(true, true, RandomWallpaperListLambda())
        // Callbacks for async setting and download progress are left empty, so only toasts and
        // errors reach this view model.
        random.listener = object : GroupSelectHandler {
            override fun setWallpaperAsync(wallpaper: Illust?) {}
            override fun onDownloadProgress(progress: Int) {}
            override fun showToast(msg: String) = postProgress(msg, true)
            override fun showError(error: String) { secondaryLiveData.value = error }
        }
        // A null pick leaves currentWallpaper unchanged.
        viewModelScope.launch { random.nextRandom(true)?.let { currentWallpaper.value = it } }
    }

    fun postProgress(msg: String, cancelable: Boolean) = loadingData.postValue(msg)

    fun <T : Any> createLiveData(): MutableLiveData<T> = createMirror(null)


}

/** The settings' name for the lock screen's random source, as SettingsDataStore names the home one. */
private val AppPrefs.randomLockSource2: String get() = randomLockSource
