/*
 * Opens the system picker for any image type and suspends until ActivityHelper returns a result.
 * It then loads the chosen URI into the fragment. It returns quietly if the fragment has no
 * activity, there is no result, or the result is not OK. A toast appears only when the result
 * carries no URI.
 */
package upload.request

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import me.velraren.awsl.ui.share.UploadFragment
import helper.ActivityHelper

class WallpaperPickCoroutine(private val fragment: UploadFragment) {
    suspend fun pick() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        val activity = fragment.activity ?: return
        val result = ActivityHelper.startForResult(activity, intent) ?: return

        if (result.resultCode != Activity.RESULT_OK) return
        val uri = result.data?.data

        if (uri == null) {
            fragment.context?.let { ctx ->
                Toast.makeText(ctx, "获取壁纸路径失败", Toast.LENGTH_SHORT).show()
            }
            return
        }

        // The same image was picked again, nothing to reload
        if (fragment.selectedUri == uri) return
        // The URI is stored before loading, so picking it again returns early.
        fragment.selectedUri = uri
        fragment.loadWallpaper(uri.toString())
    }
}
