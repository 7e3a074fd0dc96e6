/*
 * Gson shape of one page of favorites: the total count, the wallpapers under the JSON key
 * "wallpapers", and the favorite groups.
 */
package api

import me.velraren.awsl.entity.Wallpaper
import app.model.FavoriteGroup
import com.google.gson.annotations.SerializedName

data class ListLoveResult(
    @SerializedName("total") var total: Int,
    @SerializedName("wallpapers") var loves: List<Wallpaper>,
    @SerializedName("groups") var groups: List<FavoriteGroup>
)
