/*
 * Titles must match exactly, so any other label maps to null. TOP_LOVE is only an alias: it equals
 * LOVE and adds no constant to values().
 */
package app.rank

/**
 * The ranks a detail screen loads; the overview's titles map back to them through [fromTitle].
 */
enum class RankCategory {
    HOT, MAIN, LOCK, LOVE, RECENT_LOCK, RECENT_LOVE;

    companion object {
        /** The all-time favourite rank, as the detail screen's pro gate names it. */
        @JvmField
        val TOP_LOVE = LOVE

        /** Null for a title the overview does not send. */
        fun fromTitle(title: String): RankCategory? = when (title) {
            "热门排行" -> HOT
            "桌面排行" -> MAIN
            "锁屏排行" -> LOCK
            "近期锁屏排行" -> RECENT_LOCK
            "收藏排行" -> LOVE
            "近期收藏排行" -> RECENT_LOVE
            else -> null
        }
    }
}
