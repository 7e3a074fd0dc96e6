/*
 * Room queries for the history table, read newest first ten rows at a time, plus insert-or-replace
 * and deleting every row.
 */
package me.velraren.awsl.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import me.velraren.awsl.db.dataobj.HistoryDO

@Dao
interface HistoryDao {
    /**
     * The offset is a row count, not a page number: offset 20 returns rows 21 to 30.
     */
    @Query("select * from history order by createTime desc limit :offset,10")
    fun getAll(offset: Int): List<HistoryDO>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(vararg w: HistoryDO)

    @Query("delete from  history")
    fun deleteAll(): Int
}
