package api

import V1.nlaQ2_2
import V1.qgO2P_2
import me.velraren.awsl.proto.ChannelOuterClass.Channel
import me.velraren.awsl.proto.ChannelOuterClass.Result

/**
 * channel 接口：请求体为 protobuf [Channel]，响应为 [Result]。
 */
interface ChannelApi {
    @qgO2P_2("channel")
    suspend fun sendChannel(@nlaQ2_2 body: Channel): Result?
}
