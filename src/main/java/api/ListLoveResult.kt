package api

import me.velraren.awsl.entity.Wallpaper
import app.model.FavoriteGroup
import z.yTHXZ

/**
 * The JSON field "wallpapers" binds to the property named loves.
 */
data class ListLoveResult(
    @yTHXZ("total") var total: Int,
    @yTHXZ("wallpapers") var loves: List<Wallpaper>,
    @yTHXZ("groups") var groups: List<FavoriteGroup>
)
