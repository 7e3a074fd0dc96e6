package me.velraren.awsl.db.dataobj

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "history2"
)
/**
 * Tags are stored as one comma-joined string; created_at orders history pages.
 */
class HistoryDO {
    @PrimaryKey
    var id: String = ""

    var url: String = ""

    var tags: String = ""

    var author: String = ""

    @ColumnInfo(name = "is_r16")
    var isR16: Boolean = false

    @ColumnInfo(name = "thumb_url")
    var thumbUrl: String = ""

    @ColumnInfo(name = "created_at")
    var createTime: Long = 0
}
