/*
 * Draws the tile for a custom category. The cropped thumbnail fills the box, a black layer at 30%
 * alpha dims it, and a fixed label is centred on top in place of item.name.
 */
package app.ui.lambda

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import coil.compose.rememberImagePainter

@Composable
public fun CustomCategoryContent(item: Category) {
    val painter = rememberImagePainter(item.thumbUrl)
    val modifier: Modifier = Modifier.fillMaxSize()
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(painter = painter, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)))
        // The label is a constant, so every Category passed here shows the same caption; only the
        // image comes from the item.
        Text(text = "横  屏", color = MaterialTheme.colors.onPrimary.copy(alpha = 0.8f), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.h6)
    }
}
