/*
 * Stores search history with Room. findAll hands Room's invalidation tracker a query over
 * t_search_history, and save and delete run through CoroutinesRoom. The reads and writes
 * themselves are carried by DatabaseTask objects that are given this DAO. The inserter and deleter
 * live here beside them.
 */
package me.velraren.awsl.db

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import db.room.DatabaseTask
import db.room.EntityChangeAdapter
import db.room.EntityInserter
import me.velraren.awsl.db.dataobj.SearchHistoryDO

/**
 * Room DAO for t_search_history, handed out by AppDb.searchHistoryDao(); every call goes through
 * DatabaseTask kinds 6 to 8.
 */
@Suppress("UNCHECKED_CAST")
class SearchHistoryDao_Impl(@JvmField val db: RoomDatabase) : SearchHistoryDao {
  @JvmField
  val inserter = EntityInserter(db, 4)

  @JvmField
  val deleter = EntityChangeAdapter(db, 1)

  override fun findAll(): LiveData<List<SearchHistoryDO>> {
    val query = RoomSQLiteQuery.acquire("select * from t_search_history", 0)
    // The table name is registered, so the returned LiveData re-runs the query whenever
    // t_search_history changes while it is observed. false means the query itself is not wrapped
    // in a transaction.
    return db.invalidationTracker.createLiveData(arrayOf("t_search_history"), false, DatabaseTask(8, this, query)) as LiveData<List<SearchHistoryDO>>
  }

  /**
   * true makes Room run the write in a transaction, and the suspend call returns once that write
   * completes.
   */
  override suspend fun save(vararg obj: SearchHistoryDO): LongArray =
    CoroutinesRoom.execute(db, true, DatabaseTask(6, this, obj)) as LongArray

  override suspend fun delete(obj: SearchHistoryDO): Int =
    CoroutinesRoom.execute(db, true, DatabaseTask(7, this, obj)) as Int
}
