package me.velraren.awsl.db.dataobj

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "save_history",
    primaryKeys = ["wid", "save_type"]
)
data class SaveHistoryDO(
    var wid: String = "",
    @ColumnInfo(name = "save_type")
    var saveType: Int = SaveType.ORIGIN.ordinal,
    @ColumnInfo(name = "created_at")
    var createTime: Long = System.currentTimeMillis()
)
