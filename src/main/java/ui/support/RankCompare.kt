/*
 * Orders two indices by the ranks t0rlh.nlaQ2 gives them, with a tie-break on the left index.
 */
package ui.support

import com.bumptech.glide.t0rlh
import ui.support.UiHelpers.isEvenIndex

/** Split out of UiHelpers (R8 had merged it there): reads the unknown rank table com.bumptech.glide.t0rlh. */
object RankCompare {
    /**
     * True when the left rank is lower, or ranks are equal and the left index is odd or exactly
     * 10; indices outside 1..12 throw through isEvenIndex.
     */
    fun isLessOrEqualRank(leftIndex: Int, rightIndex: Int): Boolean {
        // On equal ranks, left 3 or 10 gives true and left 4 gives false.
        return t0rlh.nlaQ2(leftIndex) < t0rlh.nlaQ2(rightIndex) ||
            (!isEvenIndex(leftIndex) || 10 == leftIndex) && t0rlh.nlaQ2(leftIndex) == t0rlh.nlaQ2(rightIndex)
    }
}
