/*
 * Forwards network availability changes: kind 0 posts each onAvailable or onLost to the secondary
 * handler as a NetworkChangeTask, while any other kind passes the network and the availability
 * flag directly to api's refreshNetworkState.
 */
package app.net2

import android.net.ConnectivityManager
import android.net.Network
import db.room.AppEntityDao
import refresh.anim.NetworkChangeTask
import threading.AppHandlers

internal class NetworkChangeCallback constructor(private val api: Any, final val kind: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // Any kind other than 0 needs api to be an AppEntityDao, or the cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                AppHandlers.secondary().post(NetworkChangeTask(1, true, this))
            }
            else -> {
                (api as AppEntityDao).refreshNetworkState(network, true)
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                AppHandlers.secondary().post(NetworkChangeTask(1, false, this))
            }
            else -> {
                (api as AppEntityDao).refreshNetworkState(network, false)
            }
        }
    }
}
