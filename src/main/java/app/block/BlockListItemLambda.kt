/*
 * Adapts a lazy-list item callback into a call to the activity's BlockItem for the entry at the
 * given index, ignoring the item scope.
 */
package app.block

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import me.velraren.awsl.db.dataobj.BlockDO as BlockKeywordDO
import me.velraren.awsl.ui.draw.BlockActivity

class BlockListItemLambda(
    val items: List<BlockKeywordDO>,
    val activity: BlockActivity,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list access throws.
        activity.BlockItem(items[index])
    }
}
