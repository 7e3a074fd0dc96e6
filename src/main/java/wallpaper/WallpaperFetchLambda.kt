/*
 * Fetches one of two recent rankings from the wallpaper server: kind 0 selects the lock rank and
 * any other kind selects the main rank, while key and flag are unused.
 */
package wallpaper

import api.RankApi
import api.ApiResult
import me.velraren.awsl.entity.Wallpaper
import app.net.wallpaper.NetworkClients

class WallpaperFetchLambda(
    private val kind: Int
) : suspend (String, Boolean) -> ApiResult<List<Wallpaper>> {
    override suspend fun invoke(key: String, flag: Boolean): ApiResult<List<Wallpaper>> {
        // A new RankApi service is built from the shared builder on every invocation.
        val api = NetworkClients.retrofit
            .baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL)
            .build()
            .create(RankApi::class.java)
        return when (kind) {
            0 -> api.getRecentLockRank()
            else -> api.getRecentMainRank()
        }
    }
}
