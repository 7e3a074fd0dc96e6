/*
 * Parcelable category value that travels between screens as an intent extra.
 */
package app.ui.lambda

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    val name: String,
    val thumbUrl: String,
    val count: Int
) : Parcelable {
    companion object {
        /**
         * CategoryDetailAction compares a category's name with this entry's name to pick the
         * landscape request.
         */
        val LANDSCAPE = Category(
            name = "横  屏",
            thumbUrl = "http://i0.hdslb.com/bfs/album/c26302cdba0a51a692e9475280c031c6126660ec.webp",
            count = -1
        )
    }
}
