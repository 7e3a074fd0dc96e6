/*
 * Records saves in save_history and answers whether a wid was already saved with a given save
 * type.
 */
package me.velraren.awsl.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import me.velraren.awsl.db.dataobj.SaveHistoryDO

@Dao
interface SaveHistoryDao {
    /**
     * REPLACE on the (wid, saveType) key overwrites the earlier row, including its createTime.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(record: SaveHistoryDO): Long

    /**
     * count(*) > 0 yields 1 or 0, which is read as true or false.
     */
    @Query("SELECT count(*) > 0 FROM save_history WHERE wid = :wid AND saveType = :saveType")
    suspend fun hasSaved(wid: String, saveType: Int): Boolean
}
