/*
 * Click listener for the toolbox, where the mode picks the search. Mode 0 searches the author from
 * the title text, and any other mode searches the work from the name text. Each search is launched
 * in the activity scope once it is started.
 */
package app.wallpaper.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import me.velraren.awsl.databinding.ToolboxBinding

internal class ToolboxClickListener(
  private val mode: Int,
  private val controller: WallpaperToolboxController,
  private val binding: ToolboxBinding
) : View.OnClickListener {
  override fun onClick(v: View) {
    when (mode) {
      0 -> {
        val name = binding.titleText.text.toString()
        if (name.isNotEmpty()) {
          // For example, the title Foo gives the query ©Foo.
          val query = "©$name"
          controller.activity.lifecycleScope.launchWhenStarted(SearchCategoryAction(query, controller, "此作者", true))
        }
      }
      else -> {
        val name = binding.nameText.text.toString()
        // Text of 未知 with surrounding spaces is also skipped.
        if (name.isNotEmpty() && name.trim() != "未知") {
          val query = name
          controller.activity.lifecycleScope.launchWhenStarted(SearchCategoryAction(query, controller, "此作品", false))
        }
      }
    }
  }
}
