/*
 * Sends a protobuf Channel message to the server through a Retrofit ChannelApi service. The
 * service is built on the first call and stored in CallbackHolder.callback, so later calls skip
 * the setup and use the same instance.
 */
package api

import kotlinx.coroutines.CoroutineScope
import me.velraren.awsl.net.ServerConfig
import me.velraren.awsl.proto.ChannelOuterClass
import app.net.wallpaper.NetworkClients
import retrofit2.Retrofit
import retrofit2.converter.protobuf.ProtoConverterFactory

class ChannelRequestLambda(
    val channel: ChannelOuterClass.Channel
) {

    suspend fun invoke(scope: CoroutineScope): ChannelOuterClass.Result? {
        // The client is built once and cached in CallbackHolder; later calls reuse it.
        if (CallbackHolder.callback == null) {
            // copy of the shared client without its interceptors
            val client = NetworkClients.httpClient.newBuilder()
            // OkHttpClient.newBuilder copies the interceptor list, so clearing it here changes
            // only this client and leaves NetworkClients.httpClient as it was.
            client.interceptors().clear()

            val retrofit = Retrofit.Builder()
                .apply {
                    client(client.build())
                    baseUrl(ServerConfig.AWSL_URL)
                    // The protobuf converter writes the Channel message as the request body and
                    // reads the response back as a Result.
                    addConverterFactory(ProtoConverterFactory.create())
                }
                .build()

            CallbackHolder.callback = retrofit.create(ChannelApi::class.java)
        }
        // requireNotNull throws IllegalArgumentException if the holder is still null at this
        // point.
        return requireNotNull(CallbackHolder.callback).sendChannel(channel)
    }
}
