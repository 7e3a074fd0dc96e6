/*
 * Displays the current user's block records in a Compose screen and offers a button for adding new
 * ones. In onCreate the content observes the view model's blocks stream. Before the first value
 * nothing is listed, an empty list shows Tips with instructions, and a non-empty list goes to
 * BlockList, which renders each record with BlockItemContent. BottomAction is composed last inside
 * the same full-screen Box, so its floating button is drawn over whichever content is shown.
 */
package me.velraren.awsl.ui.draw

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.block.BlockItemContent
import app.block.ShowKeywordDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import me.velraren.awsl.db.dataobj.BlockDO as BlockKeywordDO
import me.velraren.base.BaseActivity
import viewmodel.lazyViewModel

class BlockActivity : BaseActivity() {
    /**
     * Created lazily on first access, which happens when onCreate's content reads blocks.
     */
    val viewModel by lazyViewModel(BlockVM::class)

    /**
     * The full-screen column with bottom arrangement pins the button row to the screen's bottom
     * edge, centred horizontally.
     */
    @Composable
    fun BottomAction() =
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The dialog runs inside a coroutine launched in the activity's lifecycle scope,
                // so it is cancelled if the activity is destroyed. The object returned by
                // ShowKeywordDialog is invoked with that coroutine's scope.
                FloatingActionButton(
                    onClick = { lifecycleScope.launch { ShowKeywordDialog(this@BlockActivity)(this) } },
                    backgroundColor = MaterialTheme.colors.secondary,
                    contentColor = MaterialTheme.colors.onSecondary,
                    content = { Icon(Icons.Filled.Add, contentDescription = null) }
                )
            }
            // This empty 64dp box under the row lifts the button that far above the bottom edge.
            Box(modifier = Modifier.size(64.dp))
        }

    @Composable
    fun Tips() =
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "被屏蔽的作者、标签或作品将不会出现在首页和发现页。",
                style = MaterialTheme.typography.body1
            )
            Box(modifier = Modifier.size(16.dp))
            Text(text = "如何添加屏蔽？", style = MaterialTheme.typography.body1)
            Box(modifier = Modifier.size(6.dp))
            Surface(
                shape = MaterialTheme.shapes.medium, elevation = 5.dp
            ) {
                // trimIndent drops the leading and trailing blank lines of the raw string, and the
                // content lines already start at column zero.
                Text(
                    text =
                    """
在作品详情中：
1. 点按标签按钮，选择「屏蔽标签」
2. 点按右上角菜单，选择「屏蔽作者」

在标签页或作者页中：
1. 点按右上角菜单，选择「屏蔽标签」或「屏蔽作者」

                """.trimIndent(),
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier.padding(20.dp)
                )
            }
        }

    @Composable
    fun BlockList(block: List<BlockKeywordDO>) {
        // Each record becomes one item built by BlockItemContent, which also receives the
        // activity, and items are spaced 12dp apart.
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = { items(block) { BlockItemContent(it, this@BlockActivity) } },
        )
    }

    @Composable
    fun BlockItem(block: BlockKeywordDO) {
        Surface(shape = MaterialTheme.shapes.medium, elevation = 5.dp) {
            Text(
                text = block.toString(),
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(16.dp)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Box(modifier = Modifier.fillMaxSize()) {
                // observeAsState starts at null and recomposes this block each time the stream
                // emits a new list.
                val blocks by viewModel.blocks.observeAsState()
                // nothing is shown until the first value arrives
                blocks?.let {
                    // An empty list means nothing is blocked yet, so the how-to tips replace the
                    // list.
                    if (it.isNotEmpty()) {
                        BlockList(block = it)
                    } else {
                        Tips()
                    }
                }
                BottomAction()
            }
        }
    }

}
