package me.velraren.awsl.db.dataobj

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per wid; createTime drives range deletion.
 */
@Entity(tableName = "love")
data class LoveDO(
    @PrimaryKey
    var wid: String = "",

    @ColumnInfo(name = "createTime")
    var createTime: Long = 0L
)
