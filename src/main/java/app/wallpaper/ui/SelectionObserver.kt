/*
 * Updates the favourites screen from one of two LiveData streams, chosen by kind: a count that
 * sets the empty-state tip, or a selection list that retitles the toolbar and enables or dims the
 * action areas.
 */
package app.wallpaper.ui

import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.ui.setVisible as setVisibleRecursively
import app.wallpaper3.UserSession
import me.velraren.awsl.databinding.LoveActivityBinding
import me.velraren.awsl.ui.wallpaper.LoveActivity

class SelectionObserver(
    val kind: Int,
    val binding: LoveActivityBinding,
    val activity: LoveActivity,
   ) : Observer<Any?> {
    // Kind 0 observes the wallpaper count, any other kind observes the selection
      override fun onChanged(value: Any?) {
      val binding = binding
      val self = activity
      if (kind == 0) {
        val count = value as Int?
        var tip = "共 $count 张壁纸"
        // When group is null the count never closes the screen, and the limit note is added unless
        // mediatorUser is true, so null counts as not premium. With a group, a count of 0 finishes
        // the activity.
        when {
          self.group == null -> {
            if (UserSession.mediatorUser.value != true) {
              tip += "（非高级版最多收藏 50 张）"
            }
          }
          count == 0 -> {
            self.finish()
            return
          }
        }
        binding.emptyText.text = tip
        (binding.emptyText.parent.parent as ViewGroup).setVisibleRecursively(true)
    } else {
        val selection = value as List<*>
        // Selection updates are ignored outside selection mode.
        if (!self.adapter.selectionMode)
            return
        binding.toolbar.title = "已选择 ${selection.size} 张"
        if (selection.isNotEmpty()) {
          binding.contentContainer.apply {
            isEnabled = true
            alpha = 1f
          }

          binding.footerContainer.apply {
            isEnabled = true
            alpha = 1f
          }
      } else {
          binding.contentContainer.apply {
            isEnabled = false
            alpha = 0.5f
          }

          binding.footerContainer.apply {
            isEnabled = false
            alpha = 0.5f
          }
       }
     }
   }
}
