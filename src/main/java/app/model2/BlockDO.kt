package app.model2

/**
 * Equality and hash use only keyword, compared case-sensitively as String equality is.
 */
class BlockDO(val keyword: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockDO) return false
        if (keyword != other.keyword) return false
        return true
    }
    override fun hashCode(): Int = keyword.hashCode()
    override fun toString(): String = "BlockDO(keyword=$keyword)"
}
