/*
 * Lets the user pick any image through the system content picker and opens it as a one-item
 * wallpaper list at position 0. A cancelled pick does nothing, and an OK result without a URI only
 * shows a short toast.
 */
package app.ui.handlers

import helper.ActivityHelper
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.wallpaper4.SettingsProvider
import me.velraren.awsl.entity.Wallpaper

internal suspend fun pickImage(activity: NavigationListener) {
    val context = activity.activity
    val data = ActivityHelper.startForResult(context,
        Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
        }
    )
    if (data.resultCode == Activity.RESULT_OK) {
        val uri = data.data?.data
        if (uri == null) {
            Toast.makeText(context, "\u83b7\u53d6\u6587\u4ef6\u8def\u5f84\u5931\u8d25", Toast.LENGTH_SHORT).show()
            return
        }

        SettingsProvider.openWallpaper(
            context, arrayListOf(Wallpaper().apply { url = uri.toString() }), 0, 0
        )
    }
}
