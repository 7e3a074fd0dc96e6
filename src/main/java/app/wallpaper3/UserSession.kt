package app.wallpaper3

import android.os.Looper
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.UserApi
import app.net.wallpaper.NetworkClients
import app.cache.AppGlobals
import app.cache.ClearUserCache
import app.model.UserAccount
import app.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import me.velraren.awsl.net.ServerConfig

/**
 *
 * 专门用于用户信息管理的单例。 （login, logout）
 *
 * 负责 user 的存储与获取。
 * 对外提供 用户登录，退出等操作。
 *
 */
object UserSession {

    /** Set by [LoadUserSessionTask] once the user value is final. */
    @Volatile
    @JvmField
    var ready = false

    val preferences: SettingsStore = SettingsStore.instance

    private val theUserApi by lazy {
        NetworkClients.retrofit.baseUrl(ServerConfig.AWSL_URL).build().create(UserApi::class.java)
    }

    val userLiveData = MutableLiveData<UserAccount?>()
    val user: MutableLiveData<UserAccount?> get() = userLiveData
    /** Whether the user is pro: the loaded user's flag, else the stored one. */
    val mediatorUser: MediatorLiveData<Boolean>

    init {
        val liveData = MediatorLiveData<Boolean>()
        mediatorUser = liveData

        // keeps the mediator in step with the current user
        val provider: () -> Unit = {
            liveData.value = userLiveData.value?.isPro ?: preferences.isPro
        }

        // Seeds the mediator from the current value before any observer fires, so it never starts
        // out of step.
        provider.invoke()

        userLiveData.observeForever {
            provider.invoke()
        }

        // Runs on the main thread after init returns, so the user shows up asynchronously and
        // isLoggedIn stays false until then.
        GlobalScope.launch(Dispatchers.Main) {
            // load user: refreshed for the stored token, else from the local cache
            LoadUserSessionTask().run()
        }
    }

    /**
     * Falls back to the stored token when no user is loaded yet, e.g. during the cache load at
     * startup.
     */
    val token: String
        get() = userLiveData.value?.token ?: preferences.currentToken

    fun isLoggedIn(): Boolean = userLiveData.value != null


    /**
     * False when no user is loaded, because the safe call yields null and null == false is false.
     */
    val isRealUser: Boolean
        get() = token.isNotEmpty() && userLiveData.value?.username?.contains("测试账号") == false


    fun logout() {
        preferences.currentToken = ""
        // remove the cached user file
        File(AppGlobals.cacheDir, "user").delete()
        userLiveData.value = null
    }

    /**
     * Returns the UserAccount on success, otherwise an error message String; callers must check
     * the type.
     */
    suspend fun loginWithPassword(username: String, password: String): Any {
        val res = safeOrNull { theUserApi.login(username, password) } ?: return "登录异常，请稍候再试"

        if (res.isFailure) {
            return res.message
        }

        return res.data?.also { saveUser(it) } ?: "登录失败，请重试"
    }

    suspend fun fetchUserInfo(token: String): Any {
        val res = safeOrNull { theUserApi.getUser(token) }

        if (res != null) {
            if (res.isFailure) {
                return res.message
            }

            val user = res.data
            if (user != null) {
                saveUser(user)
                return user
            }

        }

        return "请求异常，请稍后再试"
    }

    suspend fun register(username: String, password: String, email: String, code: String): Any {
        // A null response means the call threw; a success with null data makes the !! below throw
        // instead.
        val res = safeOrNull { theUserApi.signUp(username, password, email, code, 2) }
            ?: return "注册异常，请稍候再试"

        if (res.isFailure) {
            return res.message
        }

        return res.data!!.also { saveUser(it) }
    }

    suspend fun saveUser(user: UserAccount) {
        withContext(Dispatchers.IO) { ClearUserCache(user).run() }

        preferences.currentToken = user.token
        // Sets the value directly on the main thread so readers see it at once; postValue from
        // other threads applies it later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            userLiveData.value = user
        } else {
            userLiveData.postValue(user)
        }
    }
}

// Returns null, after logging, when the call throws.
private inline fun <T> safeOrNull(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    Log.w("ExceptionUtils", "return null if exception", e)
    null
}
