/*
 * Builds one object per call, chosen by kind: the Room database, a configured OkHttp client, a
 * settings store, LoveApi and UserApi Retrofit proxies, UserSession.mediatorUser itself or its
 * value as a Boolean, and three fragments. Most kinds construct a new object on every call, so a
 * caller that needs a single instance must keep the result. Kinds outside 0 to 9 throw
 * IllegalArgumentException.
 */
package db.room

import androidx.room.Room
import api.LoveApi
import api.UserApi
import me.velraren.awsl.app.AwslApp
import okhttp3.OkHttpClient.Builder as HttpClientBuilder
import okhttp3.Dispatcher as RequestDispatcher
import okhttp3.internal.platform.Platform
import interceptor.RequestInterceptor
import me.velraren.awsl.db.AppDb
import me.velraren.awsl.db.MIGRATION_1_2
import me.velraren.awsl.db.MIGRATION_2_3
import me.velraren.awsl.ui.share.ApproveListFragment
import me.velraren.awsl.ui.share.UploadFragment
import me.velraren.awsl.ui.share.UploadListFragment
import app.net.wallpaper.NetworkClients as HttpConfig
import app.wallpaper3.UserSession
import app.settings.SettingsStore
import okhttp3.internal.tls.OkHostnameVerifier as TlsHostnameVerifier

class CacheFactory(@JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // The two migrations let an existing file at version 1 or 2 be upgraded step by step.
            // Room fails at open if a needed step is missing.
            0 -> Room.databaseBuilder(AwslApp.instance, AppDb::class.java, "app.db")
                .addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3).build()
            1 -> {
                val builder = HttpClientBuilder()
                val dispatcher = RequestDispatcher()
                val maxRequests = synchronized(dispatcher) { dispatcher.maxRequests }
                // With OkHttp's defaults of 64 in total and 5 per host, tripling gives 192 and 15.
                dispatcher.maxRequests = maxRequests * 3
                dispatcher.maxRequestsPerHost = dispatcher.maxRequestsPerHost * 3
                builder.dispatcher(dispatcher)
                val dns = HttpConfig.dns
                // Changing the DNS or hostname verifier invalidates the route database.
                builder.dns(dns)
                // The socket factory comes from HttpConfig, while trust uses the platform trust
                // manager. OkHttp takes both together in this call.
                builder.sslSocketFactory(HttpConfig.sslSocketFactory(), Platform.get().platformTrustManager())
                val hostnameVerifier = TlsHostnameVerifier
                builder.hostnameVerifier(hostnameVerifier)
                val interceptor = RequestInterceptor()
                builder.addInterceptor(interceptor)
                builder.build()
            }
            2 -> {
                val context = AwslApp.instance
                SettingsStore(context)
            }
            3 -> {
                val serviceBuilder = HttpConfig.retrofitBuilder
                // Retrofit refuses to build without a base URL, so it is set before build in both
                // service kinds.
                serviceBuilder.baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL)
                serviceBuilder.build().create(LoveApi::class.java)
            }
            4 -> {
                val serviceBuilder = HttpConfig.retrofitBuilder
                serviceBuilder.baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL)
                serviceBuilder.build().create(UserApi::class.java)
            }
            5 -> UserSession.mediatorUser
            6 -> {
                // A null value yields false.
                val value = UserSession.mediatorUser.value as Boolean?
                value ?: false
            }
            7 -> UploadFragment()
            8 -> UploadListFragment()
            9 -> ApproveListFragment()
            else -> throw IllegalArgumentException("kind $kind is in CacheFactoryRest, which nothing constructs")
        }
    }
}
