/*
 * Reads only an image file's header to tell whether it decodes, and returns true when both width
 * and height come out positive.
 */
package image

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Checks that a downloaded original decodes as an image (its bounds can be read).
 */
class CheckImageFileLambda(val file: File, val context: Context) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, no pixels are allocated. A missing or undecodable file
        // leaves outWidth and outHeight at -1, so the check fails.
        BitmapFactory.decodeFile(file.path, options)
        return options.outWidth > 0 && options.outHeight > 0
    }
}
