/*
 * Holds a wid with a marked flag. Equality and hashing use both fields, and the flag hashes as
 * 1231 or 1237, matching Boolean.hashCode.
 */
package app.model2

class LoveStatusDO(val wid: String, val marked: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoveStatusDO) return false
        if (wid != other.wid) return false
        if (marked != other.marked) return false
        return true
    }
    override fun hashCode(): Int {
        var result = wid.hashCode()
        return 31 * result + if (marked) 1231 else 1237
    }
    override fun toString(): String =
        "LoveStatusDO(wid=$wid, marked=$marked)"
}
