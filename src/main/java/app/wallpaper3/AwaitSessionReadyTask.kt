/*
 * Polls every 100 ms until UserSession is ready, then returns whether mediatorUser holds true.
 */
package app.wallpaper3

import kotlinx.coroutines.delay

class AwaitSessionReadyTask {

    suspend fun run(): Boolean {
        while (!UserSession.ready) {
            delay(100)
        }
        return UserSession.mediatorUser.value == true
    }
}
