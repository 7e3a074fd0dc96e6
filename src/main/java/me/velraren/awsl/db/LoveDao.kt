/*
 * Room queries over the love table that count rows, test one wid, read the earliest createTime,
 * save or delete arrays of rows, and delete a time range.
 */
package me.velraren.awsl.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import me.velraren.awsl.db.dataobj.LoveDO

@Dao
interface LoveDao {
    @Query("SELECT count(*) FROM love")
    fun count(): Int

    @Query("SELECT * FROM love WHERE wid = :wid LIMIT 1")
    fun isMarked(wid: String): Boolean

    @Query("SELECT min(createTime) FROM love")
    fun getEarliestCreateTime(): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(loves: Array<LoveDO>): LongArray

    @Delete
    suspend fun unmark(loves: Array<LoveDO>)

    /**
     * The range excludes beginTime and includes endTime: with 100 and 200, a row at 100 stays and
     * a row at 200 is deleted.
     */
    @Query("DELETE FROM love WHERE createTime > :beginTime AND createTime <= :endTime")
    fun removeBetween(beginTime: Long, endTime: Long)
}
