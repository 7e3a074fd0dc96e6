/*
 * A save_history row keyed by wid and save type together, with a createTime.
 */
package me.velraren.awsl.db.dataobj

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "save_history",
    primaryKeys = ["wid", "saveType"]
)
data class SaveHistoryDO(
    var wid: String = "",
    @ColumnInfo(name = "saveType")
    var saveType: Int = SaveType.ORIGIN.ordinal,
    @ColumnInfo(name = "createTime")
    var createTime: Long = System.currentTimeMillis()
)
