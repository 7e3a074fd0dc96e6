package api

import A1.mCWUN_2
import B1.dQfJj
import app.net.wallpaper.NetworkClients
import java.util.concurrent.TimeUnit

/**
 * 构造 [UploadApi] 实例。
 */
object ServiceFactory {
    fun createService(): UploadApi {
        val builder = NetworkClients.httpClient.yTHXZ()
        builder.cWSwL = dQfJj.yTHXZ(2L, TimeUnit.MINUTES)
        builder.YMMOb = dQfJj.yTHXZ(15L, TimeUnit.SECONDS)
        builder.Z7lrn = dQfJj.yTHXZ(2L, TimeUnit.MINUTES)
        val client = mCWUN_2(builder)

        val retrofit = NetworkClients.retrofit
        retrofit.nlaQ2 = client
        retrofit.dQfJj("http://203.0.113.10:8087/")
        return retrofit.D0WjR().D0WjR(UploadApi::class.java)
    }
}
