package api

import z.yTHXZ

/**
 * Every field has a default, so fields missing from the response fall back to "", 0 and false.
 */
data class MarkResult(
    @yTHXZ("wid") val wid: String = "",
    @yTHXZ("createTime") val createTime: Long = 0L,
    @yTHXZ("marked") val marked: Boolean = false
)
