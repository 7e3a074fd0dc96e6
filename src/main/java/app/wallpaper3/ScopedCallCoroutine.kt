/*
 * Passes the input to UserSession.fetchUserInfo and returns its result unchanged.
 */
package app.wallpaper3

class ScopedCallCoroutine(
    private val input: String,
) {
    suspend fun run(): Any? {
        return UserSession.fetchUserInfo(input)
    }
}
