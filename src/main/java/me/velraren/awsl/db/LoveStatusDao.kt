package me.velraren.awsl.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import me.velraren.awsl.db.dataobj.LoveStatusDO

@Dao
interface LoveStatusDao {
    /**
     * Emits again whenever t_love_status changes; the value is null while no row exists for this
     * wid.
     */
    @Query("select * from t_love_status where wid = :wid")
    fun observeByWid(wid: String): LiveData<LoveStatusDO?>

    @Query("select * from t_love_status where wid = :wid")
    suspend fun getByWid(wid: String): LoveStatusDO?

    /**
     * Replace keeps one status per wid, the latest saved wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(vararg statuses: LoveStatusDO): LongArray
}
