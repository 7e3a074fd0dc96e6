package app.rank

import me.velraren.awsl.entity.Wallpaper

/**
 * Pairs a ranking title with its mutable list of wallpapers.
 */
data class RankItem(val title: String, val wallpapers: MutableList<Wallpaper>)
