/*
 * Checks RankCategory.fromTitle: each known overview title gives its rank, and an unknown title
 * gives null.
 */
package me.velraren.awsl.rank

import app.rank.RankCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RankCategoryTest {
    /** Every title the overview sends maps to the rank RankLoadJob loads; the pro gate's TOP_LOVE is the favourite rank. */
    @Test
    fun overviewTitlesMapToRanks() {
        val titles = mapOf(
            "热门排行" to RankCategory.HOT, "桌面排行" to RankCategory.MAIN, "锁屏排行" to RankCategory.LOCK,
            "近期锁屏排行" to RankCategory.RECENT_LOCK, "收藏排行" to RankCategory.LOVE, "近期收藏排行" to RankCategory.RECENT_LOVE,
        )
        titles.forEach { (title, rank) -> assertEquals(title, rank, RankCategory.fromTitle(title)) }
        // This passes together with the LOVE check above only if TOP_LOVE equals LOVE.
        assertEquals(RankCategory.TOP_LOVE, RankCategory.fromTitle("收藏排行"))
        assertNull(RankCategory.fromTitle("更多排行"))
    }
}
