/*
 * Holds the signed-in user as LiveData, plus a pro flag derived from it, backed by a token in
 * AppPrefs and a copy cached under the "user" key. The object's init links the pro flag to user,
 * then launches a main-thread coroutine that restores the user from the cache or the network and
 * sets isInit when it finishes. Login, register and refresh each call UserApi and return either a
 * message or the User. On success they go through set, which caches the user, stores the token and
 * publishes the user. logout clears all three.
 */
package me.velraren.awsl.repo

import android.os.Looper
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.velraren.Cache
import me.velraren.awsl.entity.User
import me.velraren.awsl.net.UserApi
import me.velraren.awsl.prefs.AppPrefs
import me.velraren.awsl.utils.useCache
import me.velraren.ext.withIo

object UserCenter {

    /**
     * 是否初始化完成
     */
    @Volatile
    private var isInit: Boolean = false

    private val prefs = AppPrefs.default

    private val api by lazy { UserApi.create() }

    val user = MutableLiveData<User?>()
    val isPro : MediatorLiveData<Boolean>

    init {
        val data = MediatorLiveData<Boolean>()
        // Uses the stored prefs flag while no user is loaded, such as before the restore finishes
        // or after logout.
        val updateProValue = { data.value = user.value?.isPro() ?: AppPrefs.default.isPro }
        updateProValue()
        // observeForever and the value setter must run on the main thread, so the first access to
        // UserCenter has to happen there.
        user.observeForever { updateProValue() }
        isPro = data
        // async init user
        GlobalScope.launch(Dispatchers.Main) {
            val currentToken = prefs.currentToken
            // refresh returns a message on failure, and the cast turns that into null so the
            // cached fallback below is tried.
            val currentUser = if (currentToken.isNotEmpty()) useCache("user", 3 * 1f, User::class.java) {
                refresh(currentToken)
            } as? User else null
            // 缓存 fallback
            val newUser = currentUser ?: Cache.suspendLoad("user", Float.MAX_VALUE, object: TypeToken<User?>(){}.type)
            // A restored user whose token differs from the stored token is dropped.
            user.value = if (newUser?.token == currentToken) {
                newUser
            } else {
                null
            }
            // Set after user.value so that waiters in isPro() see the restored user.
            isInit = true
        }
    }

    /**
     * Before the restore completes, this falls back to the persisted token.
     */
    val currentToken: String get() = user.value?.token ?: prefs.currentToken

    /**
     * Returns false when there is no token, user or username, or when the username contains the
     * marker text.
     */
    fun isMyUser(): Boolean = if (currentToken.isEmpty()) false else user.value?.username?.contains("测试账号")?.not() ?: false

    val hasLogin get() = user.value != null

    suspend fun isPro(): Boolean = withIo {
        // Checks every 100 ms and returns only once the init coroutine has set isInit.
        while (!isInit) {
            delay(100)
        }
        isPro.value ?: false
    }

    /**
     * Returns the User on success and result.msg when the server reports failure. A fixed message
     * is returned when the call throws or yields no result or data.
     */
    suspend fun refresh(token: String): Any? {
        val result = try {
            api.auth(token)
        } catch (e: Exception) {
            Log.w("ExceptionUtils", "return null if exception", e)
            null
        } ?: return "请求异常，请稍后再试"
        if (result.isFail) {
            return result.msg
        }
        val loginUser = result.data as User? ?: return "请求异常，请稍后再试"
        set(loginUser)
        return loginUser
    }

    private suspend fun set(user: User) {
        Cache.suspendCache("user", user)
        prefs.currentToken = user.token
        // On the main thread the value is set at once; on other threads postValue delivers it
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.user.value = user
        } else {
            this.user.postValue(user)
        }
    }

    suspend fun register(userName: String, password: String, email: String, phone: String): Any? {
        val result = try {
            api.register(userName, password, email, phone)
        } catch (e: Exception) {
            Log.w("ExceptionUtils", "return null if exception", e)
            null
        } ?: return "注册异常，请稍候再试"
        if (result.isFail) {
            return result.msg
        }
        val loginUser = result.data!! as User
        set(loginUser)
        return loginUser
    }

    suspend fun login(account: String, password: String): Any? {
        val result = try {
            api.login(account, password)
        } catch (e: Exception) {
            Log.w("ExceptionUtils", "return null if exception", e)
            null
        } ?: return "登录异常，请稍候再试"
        if (result.isFail) {
            return result.msg
        }
        val loginUser = result.data as User? ?: return "登录失败，请重试"
        set(loginUser)
        return loginUser
    }

    fun logout() {
        prefs.currentToken = ""
        Cache.remove("user")
        // This sets the value directly, so callers must be on the main thread.
        this.user.value = null
    }

}
