/*
 * Builds the app's shared HTTP stack once, when the object is first used: an OkHttpClient carrying
 * a header-rules interceptor (a fixed user agent plus two conditional rules) and a JSON response
 * interceptor, and a Retrofit builder wired to that client with scalar, Gson and RxJava 2 support.
 * retrofit and retrofitBuilder return the same builder instance, so settings one caller adds to it
 * are seen by the other.
 */
package app.net.wallpaper

import api.ImageUrl
import app.lifecycle.LambdaDispatcher
import com.google.gson.GsonBuilder
import java.net.Proxy
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import me.velraren.awsl.utils.RetrofitGsonCallback
import app.net.FixedHeaders
import app.net.HeaderRulesInterceptor
import app.net.HeaderValueOp
import app.net.JsonResponseInterceptor
import app.net.PredicateHeaderOp
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import upload.request.RequestSigner

object NetworkClients {

    // The Qiniu happy-dns resolver (119.29.29.29 first) is not on the class path: system DNS.
    val dns: Dns = Dns.SYSTEM

    /**
     * Object properties initialize top to bottom, so dns must stay above this and this above
     * retrofit, or they would be read as null during initialization.
     */
    val httpClient: OkHttpClient = run {
        val headerInterceptor = HeaderRulesInterceptor()
        val rules = headerInterceptor.rules
        rules.add(
            FixedHeaders(mapOf(
                "user-agent" to
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
                    "(KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36 Edg/121.0.0.0"
            ))
        )
        rules.add(PredicateHeaderOp(LambdaDispatcher(14), RequestSigner(1)))
        rules.add(HeaderValueOp(LambdaDispatcher(15), RequestSigner(2)))

        OkHttpClient.Builder().apply {
            // Application interceptors run in the order added, so headers are rewritten before
            // JsonResponseInterceptor sees the request.
            addInterceptor(headerInterceptor)
            addInterceptor(JsonResponseInterceptor())
            dispatcher(Dispatcher().apply {
                // Doubles OkHttp's defaults: 64 total and 5 per host become 128 and 10.
                maxRequests *= 2
                maxRequestsPerHost *= 2
            })
            proxy(Proxy.NO_PROXY)
            dns(NetworkClients.dns)
        }.build()
    }

    /**
     * Only the ImageUrl adapter is registered.
     */
    val retrofit: Retrofit.Builder = run {
        val gson = GsonBuilder()
            .registerTypeAdapter(ImageUrl::class.java, RetrofitGsonCallback())
            .create()

        Retrofit.Builder().apply {
            // Converter order matters: the first factory able to handle a type wins, so the scalars
            // converter is tried before JSON.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create(gson))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            client(httpClient)
        }
    }

    /** The shared retrofit builder under the name CacheFactory uses. */
    val retrofitBuilder: Retrofit.Builder get() = retrofit

    /**
     * Builds a new TLS socket factory on every call.
     */
    fun sslSocketFactory(): SSLSocketFactory = createSslSocketFactory()

    fun createSslSocketFactory(): SSLSocketFactory {
        return SSLContext.getInstance("TLS").apply {
            // Null key and trust managers select the platform defaults.
            init(null, null, SecureRandom())
        }.socketFactory
    }
}
