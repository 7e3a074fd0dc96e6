package app.lifecycle

import api.ChannelUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.velraren.awsl.proto.Data

class FetchAndClearTask(private val request: Data.DataReq) {
    /** Runs the task on a background coroutine, as the idle handler hands it over. */
    fun start() = GlobalScope.launch(Dispatchers.IO) { run() }

    suspend fun run() {
        val result = ChannelUtils.requestChannel(request)
        // On failure the cached builders and their file are kept.
        if (ChannelUtils.isFailed(result)) {
            return
        }
        RequestBuilderHolder.reqBuilder.clear()
        RequestBuilderHolder.cacheFile.delete()
    }
}
