package app.net.wallpaper

import api.WallpaperDto
import client.ApiClientBuilder
import com.google.gson.internal.Excluder
import com.google.gson.internal.bind.fsVuz_2
import converters.ErrorConverterFactory
import converters.NullConverterFactory
import handlers.RequestHandler
import http.HttpClient
import http.HttpClientBuilder
import http.RequestDispatcher
import java.net.Proxy
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.Collections
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import json.JsonMapper
import json.NamingPolicy
import lookup.DnsResolver
import matchers.RequestMatcher
import me.velraren.awsl.utils.RetrofitGsonCallback
import app.net.FixedHeaders
import app.net.HeaderRulesInterceptor
import app.net.JsonResponseInterceptor
import app.net.PredicateHeaderOp
import net.PredicateRule
import reflect.TypeReference
import serialization.JsonConverterFactory

/**
 * Shared network singletons; httpClient is built first because retrofit reads it.
 */
object NetworkClients {

    val dns: DnsResolver = DnsResolver(19)

    /**
     * Header rules run in insertion order: the fixed user agent, then the two matcher-based rules.
     */
    val httpClient: HttpClient = run {
        val headerInterceptor = HeaderRulesInterceptor()
        val rules = headerInterceptor.rules
        rules.add(
            FixedHeaders(mapOf(
                "user-agent" to
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
                    "(KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36 Edg/121.0.0.0"
            ))
        )
        rules.add(PredicateHeaderOp(RequestMatcher(14), RequestHandler(1)))
        rules.add(PredicateRule(RequestMatcher(15), RequestHandler(2)))

        HttpClientBuilder().apply {
            interceptors += headerInterceptor
            interceptors += JsonResponseInterceptor()
            dispatcher(RequestDispatcher().apply {
                // Doubles the dispatcher's default request limits, both overall and per host.
                maxRequests *= 2
                maxRequestsPerHost *= 2
            })
            // Requests never use a proxy, even one configured on the system.
            proxy(Proxy.NO_PROXY)
            // The qualified name refers to the resolver property, not the builder's dns call.
            dns(NetworkClients.dns)
        }.build()
    }

    /**
     * Only the WallpaperDto adapter is registered; the other collections stay empty.
     */
    val retrofit: ApiClientBuilder = run {
        val instanceCreators = HashMap<Any?, Any?>()
        val typeAdapterFactories = ArrayList<Any?>()
        val hierarchyFactories = ArrayList<Any?>()
        val queuedEntries = ArrayDeque<Any?>()
        typeAdapterFactories.add(
            fsVuz_2.wfieo(TypeReference(WallpaperDto::class.java), RetrofitGsonCallback())
        )
        // combined factory list: registered factories in reverse order, then hierarchy factories in reverse order
        val factories = ArrayList<Any?>(hierarchyFactories.size + typeAdapterFactories.size + 3)
        factories.addAll(typeAdapterFactories)
        // Reversal means later-registered factories take precedence, matching the comment above.
        Collections.reverse(factories)
        val hierarchy = ArrayList(hierarchyFactories)
        Collections.reverse(hierarchy)
        factories.addAll(hierarchy)
        val gson = JsonMapper(
            Excluder.BrateBex,
            NamingPolicy.IDENTITY,
            HashMap(instanceCreators),
            JsonMapper.DEFAULT_SERIALIZATION_POLICY,
            ArrayList(typeAdapterFactories),
            ArrayList(hierarchyFactories),
            factories,
            JsonMapper.DEFAULT_OBJECT_NUMBER_STRATEGY,
            JsonMapper.DEFAULT_NUMBER_STRATEGY,
            ArrayList(queuedEntries),
        )

        ApiClientBuilder().apply {
            // Converter order matters: the first factory able to handle a type wins, so the error
            // converter is tried before JSON.
            converterFactories += ErrorConverterFactory(3)
            converterFactories += JsonConverterFactory(gson)
            callAdapterFactories += NullConverterFactory(1)
            client(httpClient)
        }
    }

    fun createSslSocketFactory(): SSLSocketFactory {
        return SSLContext.getInstance("TLS").apply {
            // Null key and trust managers select the platform defaults.
            init(null, null, SecureRandom())
        }.socketFactory
    }
}
