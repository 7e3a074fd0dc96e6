/*
 * Room entity for table t_block keyed by a single keyword. Equality and hashing use only that
 * keyword, so equal keywords collapse in sets.
 */
package me.velraren.awsl.db.dataobj

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_block")
class BlockDO(@PrimaryKey val keyword: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockDO) return false
        if (keyword != other.keyword) return false
        return true
    }
    override fun hashCode(): Int = keyword.hashCode()
    override fun toString(): String = "BlockDO(keyword=$keyword)"
}
