/*
 * Persists the given account, which may be null, as the "user" cache entry.
 */
package app.cache

import app.model.UserAccount

class ClearUserCache(private val user: UserAccount?) {
    fun run() {
        SecureCache.writeEncrypted(user, "user")
    }
}
