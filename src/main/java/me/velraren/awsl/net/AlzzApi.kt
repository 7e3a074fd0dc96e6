/*
 * Defines a Retrofit endpoint that fetches version.json from ServerConfig.AWSL_URL as an RxJava
 * Observable of Version, built through the shared retrofitBuilder.
 */
package me.velraren.awsl.net

import io.reactivex.Observable
import me.velraren.awsl.entity.Version
import me.velraren.awsl.utils.retrofitBuilder
import retrofit2.http.GET

interface AlzzApi {
    @GET("version.json")
    fun getVersion(): Observable<Version>

    companion object {
        fun create(): AlzzApi {
            return retrofitBuilder.baseUrl(ServerConfig.AWSL_URL).build().create(AlzzApi::class.java)
        }
    }
}
