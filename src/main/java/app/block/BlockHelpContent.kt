/*
 * Shows fixed help text in a padded, top-start column, describing two ways to block content:
 * tapping the add button below to type a keyword, or opening a wallpaper's detail page, swiping up
 * its bottom tool panel and tapping the author, tag or work.
 */
package app.block

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object BlockHelpContent {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = "方式一：", style = MaterialTheme.typography.subtitle1)
            Text(text = "点击下方添加按钮，输入要屏蔽的关键词。", style = MaterialTheme.typography.body1)
            // The empty 12 dp box only adds a vertical gap between the two methods, the same size
            // as the column's padding.
            Box(modifier = Modifier.size(12.dp))
            Text(text = "方式二：", style = MaterialTheme.typography.subtitle1)
            Text(text = "点击壁纸进入详情页，上滑底部的工具面板，点击作者、标签或作品进行屏蔽。", style = MaterialTheme.typography.body1)
        }
    }

}
