/*
 * Draws one category tile. The Coil-loaded thumbnail fills the box, cropped, and a dark vertical
 * gradient and the category name are laid over it. Box children paint in order, so each later
 * child sits above the earlier ones.
 */
package app.ui.lambda

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter

@Composable
public fun ComicItemContent(item: Category) {
    val painter = rememberImagePainter(item.thumbUrl)
    Box(contentAlignment = Alignment.TopStart) {
        Image(painter = painter, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // Above startY = 50 px the gradient keeps its first, faint colour, then darkens toward the
        // bottom, giving the name at BottomStart contrast against the image.
        Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color(0x1FBDBDBD), Color(0xDF000000)), startY = 50.0f)))
        Text(text = item.name, modifier = Modifier.align(Alignment.BottomStart).padding(8.dp), color = MaterialTheme.colors.onPrimary.copy(alpha = 0.6f), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.body1)
    }
}
