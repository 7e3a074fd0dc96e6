/*
 * Builds one object per kind on each invoke and caches nothing. Kinds 10 to 12 give
 * WallpaperRequest instances with different flag pairs and callbacks. Kinds 13 and 14 fetch DAOs
 * from DbModule's app database. Every other kind builds a DNS chain around a single fixed server.
 */
package db.room

import common.ChainedDns
import common.DnsResolver
import httpdns.DnsServerResolver
import wallpaper.WallpaperFetchLambda
import wallpaper.WallpaperLoadLambda
import wallpaper.WallpaperRequest
import java.net.InetAddress

/**
 * The kinds of CacheFactory that nothing constructs (R8 merged them into it), moved out of it.
 */
class CacheFactoryRest(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            10 -> WallpaperRequest(true, true, WallpaperLoadLambda(3, null))
            11 -> WallpaperRequest(false, false, WallpaperFetchLambda(3, 1, null))
            12 -> WallpaperRequest(false, false, WallpaperFetchLambda(3, 0, null))
            13 -> DbModule.getAppDb().imageDao()
            14 -> DbModule.getAppDb().typedDao()
            else -> {
                // An IP literal is only checked for format by getByName, so no lookup happens
                // here.
                val dnsServer = InetAddress.getByName("119.29.29.29")
                ChainedDns(arrayOf<DnsResolver>(DnsServerResolver(dnsServer)))
            }
        }
    }
}
