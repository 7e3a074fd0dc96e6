/*
 * Draws one row of the block-keyword list as a 48dp bar in the primary color: the keyword text on
 * the left and a delete icon button on the right. The button's click launches a coroutine in the
 * activity's view model scope. That coroutine builds an AddBlockLambda from the keyword and the
 * view model and invokes the result.
 */
package app.block

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.velraren.awsl.db.dataobj.BlockDO as BlockKeywordDO
import me.velraren.awsl.ui.draw.BlockActivity

@Composable
fun BlockItemContent(item: BlockKeywordDO, activity: BlockActivity) {
    Row(
            modifier = Modifier.height(48.dp).background(MaterialTheme.colors.primary)
                    .padding(start = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text all the width the icon button leaves free. A long keyword is
        // cut off on a single line with no ellipsis.
        Text(
                modifier = Modifier.weight(1f),
                text = item.keyword,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = MaterialTheme.typography.body2
        )
        // The icon button deletes this item's keyword in the activity's view model scope.
        IconButton(onClick = { activity.viewModel.viewModelScope.launch { AddBlockLambda(item.keyword, activity.viewModel)() } }, content = { Icon(Icons.Filled.Delete, contentDescription = null) })
    }
}
