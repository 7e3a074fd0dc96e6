/*
 * Declares a Retrofit POST to the channel path whose request body and response are both protobuf
 * messages.
 */
package api

import retrofit2.http.Body
import retrofit2.http.POST
import me.velraren.awsl.proto.ChannelOuterClass.Channel
import me.velraren.awsl.proto.ChannelOuterClass.Result

/**
 * channel 接口：请求体为 protobuf [Channel]，响应为 [Result]。
 */
interface ChannelApi {
    @POST("channel")
    suspend fun sendChannel(@Body body: Channel): Result?
}
