/*
 * Room row that holds the marked flag for one wid, keyed by wid.
 */
package me.velraren.awsl.db.dataobj

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_love_status")
data class LoveStatusDO(
    @PrimaryKey
    var wid: String,
    var marked: Boolean
)
