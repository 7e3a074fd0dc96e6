/*
 * Room access to the t_block table: a LiveData list that re-emits when the table changes, a
 * one-shot suspend read, and suspend save and delete.
 */
package me.velraren.awsl.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import me.velraren.awsl.db.dataobj.BlockDO

@Dao
interface BlockDao {
    @Query("select * from t_block")
    fun observeGetAll(): LiveData<List<BlockDO>>

    @Query("select * from t_block")
    suspend fun getAll(): List<BlockDO>

    /**
     * REPLACE overwrites any row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(vararg obj: BlockDO): LongArray

    @Delete
    suspend fun delete(obj: BlockDO): Int
}
