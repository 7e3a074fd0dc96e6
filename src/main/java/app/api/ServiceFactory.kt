/*
 * Builds an UploadApi for the upload server, reusing the shared client and Retrofit setup with
 * longer timeouts.
 */
package api

import app.net.wallpaper.NetworkClients
import me.velraren.awsl.net.ServerConfig
import java.util.concurrent.TimeUnit

/**
 * 构造 [UploadApi] 实例。
 */
object ServiceFactory {
    fun createService(): UploadApi {
        // newBuilder copies the shared client, so these timeouts apply only to this service.
        val builder = NetworkClients.httpClient.newBuilder()
        builder.writeTimeout(2L, TimeUnit.MINUTES)
        builder.connectTimeout(15L, TimeUnit.SECONDS)
        builder.readTimeout(2L, TimeUnit.MINUTES)
        val client = builder.build()

        val retrofit = NetworkClients.retrofit
        retrofit.client(client)
        retrofit.baseUrl(ServerConfig.UPLOAD_URL)
        return retrofit.build().create(UploadApi::class.java)
    }
}
