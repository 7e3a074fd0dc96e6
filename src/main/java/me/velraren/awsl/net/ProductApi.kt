/*
 * Retrofit interface that fetches the category list from the main host, wrapped in Result. create
 * builds it from the shared retrofitBuilder and reads ServerConfig.AWSL_URL at that moment, so a
 * later change to that URL affects only clients created afterwards.
 */
package me.velraren.awsl.net

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

import me.velraren.awsl.utils.retrofitBuilder

interface ProductApi {
    companion object {
        fun create(): ProductApi {
            return retrofitBuilder.baseUrl(ServerConfig.AWSL_URL).build().create(ProductApi::class.java)
        }
    }

    @Headers("sign: <Header Stub>")
    @GET("p/categories")
    suspend fun getCategories(@Query("reload") reload: Boolean = false): Result<List<String>>
}
