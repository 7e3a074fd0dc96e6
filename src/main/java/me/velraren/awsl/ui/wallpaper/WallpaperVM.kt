/*
 * Backs the wallpaper viewer screen. observeWallpaper swaps a single source into resultLiveData,
 * so it tracks the marked flag of the wallpaper last shown, and sends a tracking event on the IO
 * dispatcher. recordUsage reuses a cached record or queries the user's user_used rows, then saves
 * the flags through RxJava and keeps the subscription until the view model is cleared. Download,
 * set-wallpaper and favorite work runs in viewModelScope, so clearing the view model cancels it.
 * digit checks the stored save time with computeCheckDigit before returning its tens digit.
 */
package me.velraren.awsl.ui.wallpaper

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import androidx.lifecycle.map
import db.room.AppComponentHolder
import app.wallpaper2.WallpaperSaver as ImageSaver
import me.velraren.awsl.entity.Wallpaper as Illust
import app.settings.SettingsStore as AppPrefs
import app.util.ListMerger
import app.wallpaper3.UserSession as UserCenter
import app.wallpaper.ui.SaveWallpaperAction
import app.wallpaper.ui.FavoriteToGroupAction
import app.ui.wallpaper.helper.SaveWallpaperFlags
import app.ui.wallpaper.helper.SendTrackEventLambda
import app.ui.wallpaper.helper.UserUsedMapper
import app.ui.wallpaper.helper.AVObjectLogConsumer
import app.ui.wallpaper.helper.WallpaperErrorReporter

import cn.leancloud.LCObject as AVObject
import cn.leancloud.LCQuery as AVQuery

import io.reactivex.Observable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import lib.common.ext.isEligible

import me.velraren.base.mvvm.BaseVM
import io.reactivex.disposables.Disposable
import com.bumptech.glide.Glide
import app.core.util.loadAsFile
import me.velraren.awsl.app.AwslApp

class WallpaperVM : BaseVM() {
    /**
     * Re-emits the marked flag from whichever single source observeWallpaper attached last.
     */
    val resultLiveData = MediatorLiveData<Boolean>()
    /**
     * Starts as an empty source, so the first removeSource call has something harmless to remove.
     */
    private var currentUsedSource: LiveData<Boolean> = MutableLiveData()
    val lazyValue = lazy { AppComponentHolder.database().wallpaperDao() }
    /**
     * Delegates to lazyValue, so the database is opened on first access rather than at
     * construction.
     */
    val wallpaperDao by lazyValue

    fun observeWallpaper(w: Illust) {
        // Without a current repository the result keeps its last value, and only the tracking
        // event is sent.
        ListMerger.getCurrentRepository()?.also { f ->
            val loadingSource = f.loveStatusDao.observeByWid(w.id).map { it?.marked == true }

            // The old source must be detached first, or a previous wallpaper's status could
            // overwrite the new one.
            resultLiveData.removeSource(currentUsedSource)
            currentUsedSource = loadingSource
            resultLiveData.addSource(loadingSource) { resultLiveData.value = it }
        }
        viewModelScope.launch(Dispatchers.IO, block = SendTrackEventLambda(w))
    }

    /**
     * Decodes the saved time: its last digit is a check digit over the rest,
     * its tens digit is the result when the time is eligible.
     */
    val digit: Int
        get() {
            val time = AppPrefs.instance.saveTime
            // Times before the fixed lower bound, or later than now, yield Int.MAX_VALUE.
            if (time < 1560688810199L || System.currentTimeMillis() < time) {
                return Int.MAX_VALUE
            }
            @Suppress("PrivatePropertyName", "LocalVariableName")
            val _10 = 10L
            val checkDigit = (time % _10).toInt()
            // The last digit is zeroed first, so it adds nothing to the weighted sum and only the
            // other digits are checked.
            val savedDigit = (time / _10 * _10).computeCheckDigit()
            return if (checkDigit != savedDigit) {
                Int.MAX_VALUE
            } else {
                // Even a time that passes the check returns 0 unless it is eligible.
                if (time.isEligible()) {
                    ((time / _10) % _10).toInt()
                } else {
                    0
                }
            }
        }

    fun recordUsage(objId: String, state: Int) {
        // State 0 records nothing, and there is no request.
        if (state == 0) return
        val user = UserCenter.userLiveData.value ?: return
        // With no cached record, the user_used rows for this user are fetched and mapped by
        // UserUsedMapper.
        val request = usedRecord?.let { Observable.just(it) }
            ?: AVQuery<AVObject>("user_used").apply {
                whereEqualTo("user", user)
            }.findInBackground().map(UserUsedMapper(user))
        // delayErrors false ends the stream on the first inner error, and maxConcurrency
        // Int.MAX_VALUE leaves the inner saves unlimited.
        request.flatMap(
            SaveWallpaperFlags(
                user,
                objId,
                state
            ), false, Int.MAX_VALUE
        )
            .subscribe(AVObjectLogConsumer.instance, WallpaperErrorReporter.instance).also { addDisposable(it) }
    }

    fun downloadWallpaper(wallpaper: Illust): Job {
        // The path is discarded. The returned Job only lets the caller wait for the download or
        // cancel it.
        return viewModelScope.launch { loadOriginalPath(wallpaper.id) }
    }

    /** Downloads the original of the viewer's wallpaper with this id; the cached file's path, "" on failure. */
    suspend fun loadOriginalPath(fileName: String): String {
        // When ids repeat, the first match wins.
        val url = WallpaperActivity.wallpapers.firstOrNull { it.id == fileName }?.url ?: return ""
        return loadAsFile(Glide.with(AwslApp.instance), url)?.path ?: ""
    }

    fun setWallpaper(
        activity: WallpaperActivity,
        usePickedPath: Boolean,
        wid: String,
        source: Any,
        helper: ImageSaver
    ): Job {
        val param = SaveWallpaperAction(this, source, wid, activity, usePickedPath, helper)
        return viewModelScope.launch { param.save() }
    }

    fun showWallpaperFragment(fm: FragmentManager, w: Illust) {
        val user = UserCenter.userLiveData.value
        val favoriteRepository = ListMerger.getCurrentRepository()
        // A logged-in user and a repository are both needed. Otherwise a "please log in first"
        // message is posted.
        if (user != null && favoriteRepository != null) {
            viewModelScope.launch { FavoriteToGroupAction(this@WallpaperVM, favoriteRepository, w, fm).favorite() }
        } else {
            messageData.value = "请先登录"
        }
    }

    /** Weighted sum of the digits, using the tens digit as weight, modulo 10. */
    fun Long.computeCheckDigit(): Int {
        // The weight is the tens digit. For 1234 the weight is 3 and the digit sum is 10, so 30 %
        // 10 gives 0.
        val weight = (this / 10 % 10).toInt()
        var sum = 0
        for (c in toString()) {
            sum += c.toString().toInt() * weight
        }
        return sum % 10
    }

    companion object {
        /**
         * Lives in the companion, so every WallpaperVM instance shares one cached record.
         */
        private var usedRecord: AVObject? = null
    }
}

/** Keeps a subscription until the view model is cleared. */
internal fun BaseVM.addDisposable(d: Disposable) = add(d)
