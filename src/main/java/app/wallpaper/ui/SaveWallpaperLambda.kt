package app.wallpaper.ui

import db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import mapper.WallpaperMapper
import me.velraren.awsl.entity.Wallpaper

/**
 * Coroutine body that stores one wallpaper as a database record.
 */
class SaveWallpaperLambda(val wallpaper: Wallpaper) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val record = WallpaperMapper.toRecord(wallpaper)
        AppDatabase.getInstance().wallpaperDao().insert(record)
    }
}
