/*
 * Room access to t_search_history: a live list of all entries, suspend insert-or-replace of one or
 * more entries, and deletion of a single entry.
 */
package me.velraren.awsl.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import me.velraren.awsl.db.dataobj.SearchHistoryDO

@Dao
interface SearchHistoryDao {
    /**
     * The list updates when the table changes.
     */
    @Query("select * from t_search_history")
    fun findAll(): LiveData<List<SearchHistoryDO>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(vararg obj: SearchHistoryDO): LongArray

    /**
     * Matches the row by primary key and returns the number of rows removed, 0 if none matched.
     */
    @Delete
    suspend fun delete(obj: SearchHistoryDO): Int
}
