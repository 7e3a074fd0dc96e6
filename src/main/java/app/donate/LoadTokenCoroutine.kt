/*
 * Refreshes user info with the current session token and returns the fetch result.
 */
package app.donate

import app.wallpaper3.UserSession

class LoadTokenCoroutine {
    suspend fun run(): Any? {
        val token = UserSession.token
        return UserSession.fetchUserInfo(token)
    }
}
