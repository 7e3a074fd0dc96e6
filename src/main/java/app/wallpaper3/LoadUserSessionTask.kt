package app.wallpaper3

import app.model.UserAccount
import cache.CacheStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loader.CachedLoader
import java.io.File
import java.lang.reflect.Type

class LoadUserSessionTask {

    suspend fun run() {
        val token = UserSession.preferences.currentToken
        var user: UserAccount? = if (token.isNotEmpty()) {
            // Cache entries older than 3.0 are refetched for the current token.
            CachedLoader.load("user", 3.0f, UserAccount::class.java) {
                UserSession.fetchUserInfo(token)
            } as? UserAccount
        } else {
            null
        }
        // Nothing loaded for the token: fall back to the locally cached user
        if (user == null) {
            // Float.MAX_VALUE accepts a cached entry of any age.
            val type: Type = SortWallpapersJob().type
            val cacheDir: File = CacheStore.dir
            user = withContext(Dispatchers.IO) {
                CacheStore.read("user", Float.MAX_VALUE, type)
            } as UserAccount?
        }
        // Publishes the user only if it belongs to the current token, so a stale cached account is
        // dropped.
        UserSession.userLiveData.value = if (user?.token == token) user else null
        // Set last, because waiters treat this flag as the signal that the user value is final.
        UserSession.ready = true
    }
}
