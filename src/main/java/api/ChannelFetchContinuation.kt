/*
 * Keeps state for a resumable channel request: it stores the result it is resumed with, sets the
 * label's sign bit, and calls ChannelUtils.requestChannel again.
 */
package api

import com.google.protobuf.GeneratedMessageV3
import me.velraren.awsl.proto.ChannelOuterClass

class ChannelFetchContinuation {
    var channel: ChannelOuterClass.Channel? = null
    var result: Any? = null
    var label: Int = 0
    var message: GeneratedMessageV3? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // the sign bit marks the call as resumed
        label = label or Int.MIN_VALUE
        return ChannelUtils.requestChannel(null)
    }
}
