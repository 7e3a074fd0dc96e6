/*
 * A request function for ActivityClickHandler that passes the token and r16 flag to
 * LoveApi.getRandomLoves.
 */
package wallpaper

import api.ApiResult
import api.LoveApi
import app.net.wallpaper.NetworkClients
import me.velraren.awsl.entity.Wallpaper

/**
 * Loads a random batch of the user's favourites (w/love/random).
 */
class FavoriteWallpaperListLambda : suspend (String, Boolean) -> ApiResult<List<Wallpaper>> {
    override suspend fun invoke(token: String, r16: Boolean): ApiResult<List<Wallpaper>> {
        // A new client and service are built from NetworkClients.retrofit on every call, with the
        // AWSL_URL base.
        val api = NetworkClients.retrofit
            .baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL)
            .build()
            .create(LoveApi::class.java)
        return api.getRandomLoves(token, r16)
    }
}
