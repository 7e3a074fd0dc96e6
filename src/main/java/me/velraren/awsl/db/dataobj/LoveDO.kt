package me.velraren.awsl.db.dataobj

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per wid; created_at drives range deletion.
 */
@Entity(tableName = "love")
data class LoveDO(
    @PrimaryKey
    var wid: String = "",

    @ColumnInfo(name = "created_at")
    var createTime: Long = 0L
)
