/*
 * Room entity for table t_search_history keyed by keyword alone. Equality, hashing and toString
 * depend only on that keyword, so the table holds one row per keyword.
 */
package me.velraren.awsl.db.dataobj

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_search_history")
class SearchHistoryDO(@PrimaryKey val keyword: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHistoryDO) return false
        if (keyword != other.keyword) return false
        return true
    }
    override fun hashCode(): Int = keyword.hashCode()
    override fun toString(): String = "SearchHistoryDO(keyword=$keyword)"
}
