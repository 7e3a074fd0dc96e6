/*
 * Converts a wallpaper into a history record and saves it through the database's save-history DAO,
 * as a suspend block run in a coroutine scope.
 */
package app.wallpaper.ui

import db.room.AppComponentHolder
import kotlinx.coroutines.CoroutineScope
import me.velraren.awsl.db.dataobj.toDbHistory
import me.velraren.awsl.entity.Wallpaper

class SaveWallpaperLambda(val wallpaper: Wallpaper) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val record = wallpaper.toDbHistory()
        AppComponentHolder.database().saveHistoryDao().save(record)
    }
}
