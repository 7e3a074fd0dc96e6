/*
 * Treats a wallpaper as local unless its url starts with http.
 */
package app.model

import me.velraren.awsl.entity.Wallpaper

fun Wallpaper.isLocal(): Boolean {
  return !url.startsWith("http")
}
