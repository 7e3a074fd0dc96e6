/*
 * Adapts the platform layer to JDK 9+ TLS APIs. It decides once, at class load, whether those APIs
 * exist, then writes ALPN protocol names into a socket's SSL parameters and reads back the
 * selected one.
 */
package app.core.util

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import javax.net.ssl.SSLSocket

/** An implementation which uses OpenJDK 9+ APIs. */
class Jdk9Platform : Platform() {
    companion object {
        @JvmField
        val isAvailable: Boolean

        init {
            // A version like "1.8" fails toIntOrNull and gives null, so older JDKs fall through to
            // the reflective probe.
            val majorVersion = System.getProperty("java.specification.version")?.toIntOrNull()
            isAvailable = if (majorVersion != null) {
                majorVersion >= 9
            } else {
                // Without a version number, probe for the ALPN getter.
                try {
                    SSLSocket::class.java.getMethod("getApplicationProtocol")
                    true
                } catch (e: NoSuchMethodException) {
                    false
                }
            }
        }
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        val sslParameters = sslSocket.sslParameters
        // HTTP/1.0 is filtered out, so a list of HTTP/2, HTTP/1.1 and HTTP/1.0 offers only two
        // names.
        sslParameters.applicationProtocols = protocols.filter { it !== Protocol.HTTP_1_0 }
                .map { it.toString() }
                .toTypedArray()
        sslSocket.sslParameters = sslParameters
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            val protocol = sslSocket.applicationProtocol
            // Null and empty both mean no protocol was selected.
            if (protocol == null || protocol == "") null else protocol
        } catch (e: UnsupportedOperationException) {
            // A socket that cannot report ALPN gives no protocol instead of an error.
            null
        }
    }
}
