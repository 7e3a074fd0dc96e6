/*
 * Draws the block-management screen. Mode 0 draws the bare content, and any other mode wraps a
 * fresh mode-0 instance in an AppScaffold page with a title, so the nesting stops after one level.
 * Content shows tips or the block list, then always draws the bottom action on top.
 */
package app.block

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose.AppScaffold
import me.velraren.awsl.ui.draw.BlockActivity

class BlockScreenLambda(
    val activity: BlockActivity,
    val mode: Int,
) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> content()

            else -> AppScaffold.Page(activity, title = "屏蔽管理") {
                BlockScreenLambda(activity, 0)()
            }
        }
    }

    @Composable
    private fun content() {
        // Until the LiveData emits, observeAsState yields null, which becomes an empty list so the
        // tips show.
        val blocks = activity.viewModelLazy.value.blocks.observeAsState().value ?: emptyList()
        Box(modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            if (blocks.isEmpty()) {
                activity.tips()
            } else {
                activity.blockList(blocks)
            }
            activity.bottomAction()
        }
    }
}
