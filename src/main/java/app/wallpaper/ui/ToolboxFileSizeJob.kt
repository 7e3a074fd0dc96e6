/*
 * Loads the wallpaper URL as a file through Glide and shows its short formatted size in the save
 * text.
 */
package app.wallpaper.ui

import android.text.format.Formatter
import app.core.util.loadAsFile
import com.bumptech.glide.Glide
import me.velraren.awsl.databinding.ToolboxBinding
import me.velraren.awsl.entity.Wallpaper

internal suspend fun toolboxFileSizeJob(controller: WallpaperToolboxController, wall: Wallpaper, binding: ToolboxBinding) {
  val context = controller.activity
  val file = loadAsFile(
    Glide.with(context),
    wall.url
  )
  if (file != null) {
    // If the view's tag no longer holds this wallpaper, the result is dropped; a null file leaves
    // the text unchanged.
    if (binding.saveText.tag != wall) return
    binding.saveText.text = Formatter.formatShortFileSize(context, file.length())
  }
}
