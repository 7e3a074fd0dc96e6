/*
 * Implements the block-keyword DAO over Room. Both reads acquire the same select query and hand it
 * to DatabaseTask kind 2, once as LiveData and once as a suspending call. save and delete run
 * DatabaseTask kinds 0 and 1 through CoroutinesRoom inside a transaction.
 */
package db.room

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import me.velraren.awsl.db.dataobj.BlockDO

/**
 * Room DAO for t_block, handed out by UserDb.blockDao(); every call goes through DatabaseTask
 * kinds 0 to 2.
 */
@Suppress("UNCHECKED_CAST")
class BlockDao(@JvmField val db: RoomDatabase) : me.velraren.awsl.db.BlockDao {
  @JvmField
  val inserter = EntityInserter(db, 0)

  @JvmField
  val deleter = EntityChangeAdapter(db, 0)

  override fun observeGetAll(): LiveData<List<BlockDO>> {
    val query = RoomSQLiteQuery.acquire("select * from t_block", 0)
    // The LiveData reruns the query whenever t_block is invalidated. The false means that run is
    // not wrapped in a transaction.
    return db.invalidationTracker.createLiveData(arrayOf("t_block"), false, DatabaseTask(2, this, query)) as LiveData<List<BlockDO>>
  }

  override suspend fun getAll(): List<BlockDO> {
    val query = RoomSQLiteQuery.acquire("select * from t_block", 0)
    // The cancellation signal lets cancelling the coroutine abort the running query.
    return CoroutinesRoom.execute(db, false, createCancellationSignal(), DatabaseTask(2, this, query)) as List<BlockDO>
  }

  override suspend fun save(vararg obj: BlockDO): LongArray =
    CoroutinesRoom.execute(db, true, DatabaseTask(0, this, obj)) as LongArray

  override suspend fun delete(obj: BlockDO): Int =
    CoroutinesRoom.execute(db, true, DatabaseTask(1, this, obj)) as Int
}
