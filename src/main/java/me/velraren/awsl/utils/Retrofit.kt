/*
 * Builds the shared HTTP stack: a DNS resolver with a system fallback, a header interceptor that
 * stamps a timestamp and a request signature, an OkHttpClient with doubled dispatcher limits and
 * no proxy, and a Gson instance that accepts arrays in place of image url objects. retrofitBuilder
 * joins these with scalar and Gson converters and RxJava2 call adapters, and callers finish it
 * with their own base url. useCellular is an optional step before build. When mobile data is
 * connected, it swaps in a client whose sockets go through the cellular network.
 */
package me.velraren.awsl.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.qiniu.android.dns.DnsManager
import com.qiniu.android.dns.local.Resolver

import java.lang.reflect.Type
import java.net.InetAddress
import java.net.Proxy

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import me.velraren.Hell
import me.velraren.awsl.BuildConfig
import me.velraren.awsl.app.AwslApp
import me.velraren.awsl.net.ImageUrl
import me.velraren.okhttp.AcceptJsonInterceptor
import me.velraren.okhttp.QuickHeaderInterceptor
import me.velraren.okhttp.SnifferVerifier

import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request

import okio.Buffer

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Sent as a fixed user-agent header on every request through headerInterceptor.
 */
const val userAgent =
    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36 Edg/121.0.0.0"

val dns = object : Dns {
    // Created on the first lookup, and it queries only the single resolver address given here.
    private val dnsMgr: DnsManager by lazy {
        DnsManager(
            com.qiniu.android.dns.NetworkInfo.normal,
            arrayOf(Resolver(InetAddress.getByName("119.29.29.29"), 3))
        )
    }

    // Asks the custom resolver first and turns each returned string into an InetAddress. A null or
    // empty answer, or any exception, including one from getByName, falls back to Dns.SYSTEM, so a
    // host the resolver cannot answer still resolves normally.
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            dnsMgr.query(hostname)?.takeIf { it.isNotEmpty() }?.map { InetAddress.getByName(it) }
                ?: run {
                    Log.w("dns", "使用了默认的 dns")
                    Dns.SYSTEM.lookup(hostname)
                }
        } catch (e: Exception) {
            Log.w("dns", "dns 异常。使用默认的 dns")
            Dns.SYSTEM.lookup(hostname)
        }
    }
}

/**
 * Adds a t header holding the current time in milliseconds, then fills the signed header from
 * genSign. genSign puts t into the signature only if that header is already on the request it
 * receives.
 */
val headerInterceptor = QuickHeaderInterceptor()
    .fixed("user-agent", userAgent)
    .add({ "sign: <Header Stub>".startsWith(it) }) { _, _ ->
        mapOf("t" to System.currentTimeMillis().toString())
    }
    .replace({ "sign: <Header Stub>".startsWith(it) }) { _, request -> genSign(request) }


val httpClient = OkHttpClient.Builder()
    .addInterceptor(headerInterceptor)
    .addInterceptor(AcceptJsonInterceptor())
    .dispatcher(Dispatcher().apply {
        // OkHttp's default limits of 64 requests overall and 5 per host become 128 and 10.
        maxRequests *= 2
        maxRequestsPerHost *= 2
    })
    .proxy(Proxy.NO_PROXY)
    .dns(dns)
    .applyInDebug { it.hostnameVerifier(SnifferVerifier) }
    .build()

val gson = GsonBuilder()
    .registerTypeAdapter(ImageUrl::class.java, object : JsonDeserializer<ImageUrl> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): ImageUrl? {
            // an array in place of an image url object is treated as no image
            return if (json != null && json.isJsonArray) {
                null
            } else {
                // A fresh Gson without this adapter is used so that the object case does not come
                // back into this deserializer and recurse.
                Gson().fromJson(json, typeOfT)
            }
        }
    })
    .create()

/**
 * Scalars is registered before Gson, so String and primitive return types are read as plain text
 * and everything else goes to Gson.
 */
val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
    .addConverterFactory(ScalarsConverterFactory.create())
    .addConverterFactory(GsonConverterFactory.create(gson))
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .client(httpClient)

/**
 * Collects name=value pairs from a form body, from text or json multipart parts and from the url
 * query, plus t, and passes them to Hell.sign as one canonical string.
 */
private fun genSign(request: Request): String {
    val params = mutableListOf<String>()
    (request.body as? FormBody)?.let { body ->
        for (i in 0 until body.size) {
            // Blank form values are left out of the signature.
            val v = body.value(i).takeIf(String::isNotBlank) ?: continue
            val n = body.name(i)
            params.add("$n=$v")
        }
    }
    (request.body as? MultipartBody)?.let { body ->
        val pattern = Regex("name=\"(.*)\"")
        body.parts.forEach forEachPart@ { part ->
            if (part.body.contentType()?.let { it.type != "text" && it.subtype != "json" } != false) {
                return@forEachPart
            }
            val contentDisposition = part.headers?.get("content-disposition") ?: return@forEachPart
            val name = pattern.find(contentDisposition)?.groups?.get(1)?.value ?: return@forEachPart
            val buffer = Buffer()
            part.body.writeTo(buffer)
            val value = buffer.inputStream().reader().readText()
            params.add("$name=$value")
        }
    }
    val url = request.url
    for (i in 0 until url.querySize) {
        // Blank or valueless query parameters are left out.
        val v = (url.queryParameterValue(i) ?: "").takeIf { it.isNotBlank() } ?: continue
        val n = url.queryParameterName(i)
        params.add("$n=$v")
    }
    // An empty or missing t header adds nothing.
    val t = (request.header("t") ?: "").takeIf { it.isNotEmpty() }
    t?.let { params.add("t=$t") }
    // The set drops exact duplicate pairs, and sorting makes the result independent of where each
    // pair came from. Form a=1, query b=2 and t=123 give a=1&b=2&t=123.
    return Hell.sign(
        params.toSet()
            .sorted()
            .joinToString("&")
    )
}

/**
 * Runs block on the receiver only in debug builds and returns the receiver either way, so it can
 * sit inside a builder chain.
 */
inline fun <T> T.applyInDebug(
    block: (T) -> Unit
): T {
    if (BuildConfig.DEBUG) {
        block(this)
    }
    return this
}

@SuppressLint("CheckResult")
suspend fun Retrofit.Builder.useCellular(): Retrofit.Builder {
    return suspendCoroutine { c ->
        val connectivityManager =
            AwslApp.ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Without connected mobile data, the builder is returned unchanged and keeps the default
        // network.
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state !=
            NetworkInfo.State.CONNECTED
        ) {
            c.resume(this)
        } else {
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.requestNetwork(request, object : ConnectivityManager.NetworkCallback() {
                private var resumed = false

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // onAvailable can be called more than once, but a continuation may be resumed
                    // only once, so later calls are ignored.
                    if (resumed) return
                    resumed = true
                    // Builds a Retrofit to read its client, which must be an OkHttpClient or the
                    // cast throws. It returns a new builder whose copied client opens sockets
                    // through the cellular network's socket factory.
                    c.resume(this@useCellular.build().run {
                        val client = this
                            .callFactory() as OkHttpClient
                        this
                            .newBuilder()
                            .client(
                                client.newBuilder()
                                    .socketFactory(network.socketFactory)
                                    .build()
                            )
                    })
                }
            })
        }
    }
}
