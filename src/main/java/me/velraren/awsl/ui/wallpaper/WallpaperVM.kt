package me.velraren.awsl.ui.wallpaper

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.api.WallpaperApi
import app.database.WallpaperDatabase
import app.gallery.save.ImageSaver
import app.model.Illust
import app.settings.AppPrefs
import app.sync.FavoriteRepository
import app.wallpaper.core.repo.UserCenter
import app.ui.wallpaper.helper.LoadImageSizeCoroutine
import app.ui.wallpaper.helper.SaveWallpaperFlags
import app.ui.wallpaper.helper.SaveWallpaperJob
import app.ui.wallpaper.helper.FavoriteWallpaperLambda
import app.ui.wallpaper.helper.SendTrackEventLambda
import app.ui.wallpaper.helper.UserUsedMapper2
import app.ui.wallpaper.helper.ServiceLocatorProvider
import app.ui.wallpaper.helper.AVObjectLogConsumer
import app.ui.wallpaper.helper.WallpaperErrorReporter
import app.ui.wallpaper.helper.WallpaperVisibilityObserver

import cn.leancloud.AVObject
import cn.leancloud.AVQuery

import io.reactivex.Observable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import lib.common.ext.isEligible
import lib.common.ext.toObservable
import lib.common.ext.toRx

import me.velraren.base.mvvm.BaseVM

class WallpaperVM : BaseVM() {
    val usedStatus = MediatorLiveData<Boolean>()
    private var currentUsedSource: LiveData<Boolean> = MutableLiveData()
    private val wallpaperRepo = WallpaperApi.getInstance()
    private val api: WallpaperDatabase by lazy(ServiceLocatorProvider)

    fun observeWallpaper(w: Illust) {
        FavoriteRepository.getInstance()?.also { f ->
            val loadingSource = f.loadStatus(w.id)

            // The previous source is detached before the new one is attached, so only the latest
            // wallpaper's status feeds usedStatus.
            usedStatus.removeSource(currentUsedSource)
            currentUsedSource = loadingSource
            usedStatus.addSource(loadingSource, WallpaperVisibilityObserver(this))
        }
        viewModelScope.launch(Dispatchers.b, block = SendTrackEventLambda(w, null))
    }

    /**
     * Decodes the saved time: its last digit is a check digit over the rest,
     * its tens digit is the result when the time is eligible.
     */
    val digit: Int
        get() {
            val time = AppPrefs.instance.saveTime
            // Times before the fixed lower bound or later than now are rejected with
            // Int.MAX_VALUE.
            if (time < 1560688810199L || System.currentTimeMillis() < time) {
                return Int.MAX_VALUE
            }
            @Suppress("PrivatePropertyName", "LocalVariableName")
            val _10 = 10L
            // The last decimal digit of the stored time is the check digit.
            val checkDigit = (time % _10).toInt()
            // The time with its last digit zeroed is checked, so the check digit never weighs
            // itself.
            val savedDigit = (time / _10 * _10).computeCheckDigit()
            return if (checkDigit != savedDigit) {
                Int.MAX_VALUE
            } else {
                // When the check passes, the tens digit is returned only for eligible times,
                // otherwise 0.
                if (time.isEligible()) {
                    ((time / _10) % _10).toInt()
                } else {
                    0
                }
            }
        }

    /**
     * A state of 0 or a signed-out user records nothing.
     */
    fun recordUsage(objId: String, state: Int) {
        if (state == 0) return
        val user = UserCenter.user.value ?: return
        // A cached record is reused. Otherwise the user's "user_used" row is queried.
        val request = usedRecord?.let { Observable.just(it) }
            ?: AVQuery<AVObject>("user_used", null).apply {
                whereEqualTo("user", user)
            }.findInBackground().a(UserUsedMapper2.instance)
        request.flatMap(
            SaveWallpaperFlags(
                user,
                objId,
                state
            ), false, Int.MAX_VALUE
        ).toObservable().toRx()
            .subscribe(AVObjectLogConsumer.instance, WallpaperErrorReporter.instance).also { addDisposable(it) }
    }

    fun downloadWallpaper(wallpaper: Illust): Job {
        return viewModelScope.launch(block = LoadImageSizeCoroutine(this, wallpaper, null))
    }

    fun setWallpaper(
        activity: AppCompatActivity,
        requestCode: Int,
        wid: String,
        source: Any,
        helper: ImageSaver
    ): Job {
        val param = SaveWallpaperJob(this, source, wid, activity, helper, requestCode, null)
        return viewModelScope.launch(block = param)
    }

    fun showWallpaperFragment(fm: FragmentManager, w: Illust) {
        val user = UserCenter.user.value
        val favoriteRepository = FavoriteRepository.getInstance()
        // Favoriting needs both a signed-in user and a repository. Otherwise a sign-in prompt is
        // posted.
        if (user != null && favoriteRepository != null) {
            viewModelScope.launch(block = FavoriteWallpaperLambda(this, favoriteRepository, w, fm, null))
        } else {
            secondaryLiveData.value = "请先登录"
        }
    }

    /** Weighted sum of the digits, using the tens digit as weight, modulo 10. */
    fun Long.computeCheckDigit(): Int {
        // Taken from the receiver's tens digit. For the zero-ended value passed in by digit, this
        // is the saved time's tens digit.
        val weight = (this / 10 % 10).toInt()
        var sum = 0
        for (c in toString()) {
            sum += c.toString().toInt() * weight
        }
        return sum % 10
    }

    companion object {
        private var usedRecord: AVObject? = null
    }
}
