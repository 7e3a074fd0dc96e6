package me.velraren.awsl.db.dataobj

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "history"
)
/**
 * Tags are stored as one comma-joined string; createTime orders history pages.
 */
class HistoryDO {
    @PrimaryKey
    var id: String = ""

    var url: String = ""

    var tags: String = ""

    var author: String = ""

    @ColumnInfo(name = "isR16")
    var isR16: Boolean = false

    @ColumnInfo(name = "thumbUrl")
    var thumbUrl: String = ""

    @ColumnInfo(name = "createTime")
    var createTime: Long = 0
}
