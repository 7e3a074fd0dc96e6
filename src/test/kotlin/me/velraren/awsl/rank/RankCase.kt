/*
 * Gives each rank-area test class one shared cleanup: after every test, the session is logged out
 * and the user's pro flag is cleared on the server.
 */
package me.velraren.awsl.rank

import app.wallpaper3.UserSession
import me.velraren.awsl.AppCase
import me.velraren.awsl.Backend
import org.junit.After

/** The rank area's test classes: a test may log alice in as a pro user, so each one ends logged out and not pro. */
abstract class RankCase : AppCase() {
    @After
    fun logout() {
        UserSession.logout()
        Backend.server.setPro("alice", false)
    }
}
