/*
 * Pairs a title with the list of wallpapers grouped under it.
 */
package me.velraren.awsl.ui.rank

import me.velraren.awsl.entity.Wallpaper

data class RankItem(val title: String, val wallpapers: List<Wallpaper>)
