/*
 * A wallpaper counts as local when its url does not start with "http", a check that also treats
 * "https" URLs as remote.
 */
@file:JvmName("WallpaperKt")

package me.velraren.awsl.entity

val Wallpaper.isLocal: Boolean get() = !url.startsWith("http")
