package app.lifecycle

import api.ChannelUtils
import me.velraren.awsl.proto.Data

class FetchAndClearTask(private val request: Data.DataReq?) {
    suspend fun run() {
        val result = ChannelUtils.requestChannel(request)
        // On failure the cached builders and their file are kept.
        if (ChannelUtils.isFailed(result)) {
            return
        }
        RequestBuilderHolder.builderCache.clear()
        RequestBuilderHolder.builderFile.delete()
    }
}
