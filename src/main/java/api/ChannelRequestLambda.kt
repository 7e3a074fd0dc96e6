package api

import A1.mCWUN_2
import C0.YrC7r_2
import me.velraren.awsl.proto.ChannelOuterClass
import app.net.wallpaper.NetworkClients

class ChannelRequestLambda(
    val channel: ChannelOuterClass.Channel
) {

    suspend fun invoke(scope: YrC7r_2): Any? {
        // The client is built once and cached in ChannelClientHolder; later calls reuse it.
        if (ChannelClientHolder.client == null) {
            // copy of the shared client without its interceptors
            val client = NetworkClients.httpClient.yTHXZ()
            // Clearing the interceptors only affects this copy, not NetworkClients.httpClient.
            client.dQfJj_2.clear()

            val retrofit = QQcLE.yTHXZ()
                .apply {
                    nlaQ2 = mCWUN_2(client)
                    dQfJj("https://api.wallpapers.example/")
                    dQfJj.add(Q1.dQfJj(2))
                }
                .D0WjR()

            ChannelClientHolder.client = retrofit.D0WjR(ChannelApi::class.java)
        }
        // The non-null check covers the case where the client was assigned in an earlier call.
        return requireNotNull(ChannelClientHolder.client).sendChannel(channel)
    }
}
