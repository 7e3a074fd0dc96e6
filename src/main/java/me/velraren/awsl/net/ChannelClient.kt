/*
 * Posts protobuf Channel messages to the "channel" endpoint and returns the decoded Result,
 * keeping one lazily built Retrofit client in the companion object. Callers use the companion
 * send, which switches to the IO context through withIo, builds the client on first use and then
 * reuses it. reInit replaces the client with a freshly built one.
 */
package me.velraren.awsl.net

import me.velraren.awsl.proto.ChannelOuterClass
import me.velraren.awsl.utils.httpClient
import me.velraren.ext.withIo
import retrofit2.Retrofit
import retrofit2.converter.protobuf.ProtoConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface ChannelClient {
    @POST("channel")
    suspend fun send(@Body channel: ChannelOuterClass.Channel): ChannelOuterClass.Result

    companion object {
        private var client: ChannelClient? = null

        suspend fun send(channel: ChannelOuterClass.Channel): ChannelOuterClass.Result {
            return withIo {
                if (client == null) {
                    client = create()
                }
                client!!.send(channel)
            }
        }

        private fun create(): ChannelClient {
            return Retrofit.Builder()
                .addConverterFactory(ProtoConverterFactory.create())
                .callFactory(httpClient.newBuilder().let { builder ->
                    builder.interceptors().clear()
                    builder.build()
                })
                .baseUrl(ServerConfig.AWSL_URL)
                .build()
                .create(ChannelClient::class.java)
        }

        fun reInit() {
            client = create()
        }

    }
}
