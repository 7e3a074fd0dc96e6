/*
 * Holds a wid and saveType, stamped with the creation time in milliseconds. Equality and hashing
 * include createTime, so two instances with the same wid and saveType made in different
 * milliseconds are unequal.
 */
package app.model2

class SaveHistoryDO(val wid: String, val saveType: Int) {
    val createTime = System.currentTimeMillis()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaveHistoryDO) return false
        if (wid != other.wid) return false
        if (saveType != other.saveType) return false
        if (createTime != other.createTime) return false
        return true
    }
    override fun hashCode(): Int {
        var result = wid.hashCode()
        result = 31 * result + saveType
        result = 31 * result + createTime.hashCode()
        return result
    }
    override fun toString(): String =
        "SaveHistoryDO(wid=$wid, saveType=$saveType, createTime=$createTime)"
}
