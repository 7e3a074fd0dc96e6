/*
 * Implements the love-status DAO over Room, keyed by wallpaper id. A query bound to wid is wrapped
 * in FirstRowQuery: kind 0 for the LiveData that reruns on t_love_status changes, and kind 1 for
 * the suspending read. Saves run DatabaseTask kind 3 in a transaction.
 */
package db.room

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import me.velraren.awsl.db.LoveStatusDao
import me.velraren.awsl.db.dataobj.LoveStatusDO

/**
 * Room DAO for t_love_status, handed out by UserDb.loveDao(); reads go through FirstRowQuery and
 * saves through DatabaseTask kind 3.
 */
@Suppress("UNCHECKED_CAST")
class LoveDao(@JvmField val db: RoomDatabase) : LoveStatusDao {
  @JvmField
  val inserter = EntityInserter(db, 2)

  override fun observeByWid(wid: String): LiveData<LoveStatusDO?> {
    val query = RoomSQLiteQuery.acquire("select * from t_love_status where wid = ?", 1)
    // The 1 passed to acquire is the argument count, so exactly one bindString must follow, at
    // index 1, since SQLite argument indexes start at 1.
    query.bindString(1, wid)
    return db.invalidationTracker.createLiveData(arrayOf("t_love_status"), false, FirstRowQuery(this, query, 0)) as LiveData<LoveStatusDO?>
  }

  override suspend fun getByWid(wid: String): LoveStatusDO? {
    val query = RoomSQLiteQuery.acquire("select * from t_love_status where wid = ?", 1)
    query.bindString(1, wid)
    return CoroutinesRoom.execute(db, false, createCancellationSignal(), FirstRowQuery(this, query, 1)) as LoveStatusDO?
  }

  override suspend fun save(vararg statuses: LoveStatusDO): LongArray =
    CoroutinesRoom.execute(db, true, DatabaseTask(3, this, statuses)) as LongArray
}
