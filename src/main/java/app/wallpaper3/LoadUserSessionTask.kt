/*
 * Restores the signed-in user for the session. With a stored token, it reads the cached user or
 * else fetches it using that token. If nothing is found, it reads the cache again with a different
 * limit and type. Only then does it publish the result and mark the session ready.
 */
package app.wallpaper3

import app.model.UserAccount
import app.cache.AppGlobals
import app.cache.CacheReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.reflect.Type

class LoadUserSessionTask {

    suspend fun run() {
        val token = UserSession.preferences.currentToken
        var user: UserAccount? = if (token.isNotEmpty()) {
            (withContext(Dispatchers.IO) { CacheReader("user", 3.0f, UserAccount::class.java).read() }
                ?: UserSession.fetchUserInfo(token)) as? UserAccount
        } else {
            null
        }
        // Nothing loaded for the token: fall back to the locally cached user
        if (user == null) {
            val type: Type = SortWallpapersJob().type
            val cacheDir: File = AppGlobals.cacheDir
            user = withContext(Dispatchers.IO) {
                CacheReader("user", Float.MAX_VALUE, type).read()
            } as UserAccount?
        }
        // A user whose token differs from the stored token is published as null.
        UserSession.userLiveData.value = if (user?.token == token) user else null
        // This is set last, so the polling in AwaitSessionReadyTask ends only after userLiveData
        // has been assigned.
        UserSession.ready = true
    }
}
