/*
 * Animates the wallpaper toolbox bottom sheet. Toolbar and info card heights, margin and alpha
 * follow the slide offset, and the background drawable switches at zero. State changes show or
 * hide the header fields. Both callbacks do nothing unless the toolbox layout's tag is a non-local
 * Wallpaper.
 */
package app.wallpaper.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.model.isLocal
import app.ui.setGone
import com.google.android.material.bottomsheet.BottomSheetBehavior
import me.velraren.awsl.R
import me.velraren.awsl.databinding.ToolboxBinding
import me.velraren.awsl.entity.Wallpaper
import org.jetbrains.anko.dip

class ToolboxSheetCallback(val toolboxHolder: WallpaperToolboxController,
                           val binding: ToolboxBinding) : BottomSheetBehavior.BottomSheetCallback() {

  override fun onSlide(bottomSheet: View, slideOffset: Float) {
    val wallpaper = toolboxHolder.toolboxLayout.tag as? Wallpaper ?: return
    if (wallpaper.isLocal()) {
      return
    }
    val b = binding
    val toolbar = b.toolbar
    // sizes are read here but not used
    toolbar.height.toFloat()
    val context = b.root.context
    context.resources.displayMetrics.density
    val infoCv = b.infoCv
    infoCv.height.toFloat()
    val context2 = b.root.context
    context2.resources.displayMetrics.density
    // Negative offsets are clamped, so -0.3 is handled like fully collapsed.
    val offset = Math.max(0.0f, slideOffset)
    val lp = toolbar.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    // Height never drops below 1px. For example, toolbarHeight 168 at offset 0.5 gives 84, and
    // offset 0 gives 1.
    lp.height = Math.max(1, (toolboxHolder.toolbarHeight * offset).toInt())
    toolbar.layoutParams = lp
    val lp2 = infoCv.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    lp2.height = Math.max(1, (toolboxHolder.cardHeight * offset).toInt())
    val c = b.root.context
    // The info card's params must be margin params, otherwise this cast throws.
    val margin = lp2 as ViewGroup.MarginLayoutParams
    // Top margin grows from 0 to 10dp as the sheet opens.
    margin.topMargin = (c.dip(10) * offset).toInt()
    infoCv.layoutParams = lp2
    toolbar.alpha = offset
    infoCv.alpha = offset
    b.toolCv.alpha = offset
    val toolboxLayout = toolboxHolder.toolboxLayout
    if (offset > 0) {
      toolboxLayout.setBackgroundResource(R.drawable.card)
      val bg2 = toolboxLayout.background
      // Alpha runs from about 127 near zero to 255 at full offset; 0.5 gives 191.
      bg2.alpha = (offset * 127.5 + 127.5).toInt()
      toolbar.isVisible = true
      infoCv.isVisible = true
      b.toolCv.isVisible = true
    } else {
      // At offset 0 the plain background is fully opaque and the three sections are hidden.
      toolboxLayout.setBackgroundResource(R.drawable.background)
      val bg3 = toolboxLayout.background
      bg3.alpha = 255
      toolbar.setGone(true)
      infoCv.setGone(true)
      b.toolCv.setGone(true)
    }
  }

  override fun onStateChanged(bottomSheet: View, newState: Int) {
    val wallpaper = toolboxHolder.toolboxLayout.tag as? Wallpaper ?: return
    if (wallpaper.isLocal()) {
      return
    }
    when (newState) {
      BottomSheetBehavior.STATE_EXPANDED -> {
        binding.closeIv.setGone(true)
        binding.widthTv.setGone(true)
        binding.heightTv.setGone(true)
        binding.topRightTv.setGone(true)
      }
      BottomSheetBehavior.STATE_COLLAPSED -> {
        val icon = binding.closeIv
        icon.isVisible = true
        val width = binding.widthTv
        // A dimension is shown only if its text is neither "0" nor blank.
        width.isVisible = !(width.text == "0" || width.text.isBlank())
        val height = binding.heightTv
        height.isVisible = !(height.text == "0" || height.text.isBlank())
        // The top-right label needs both dimensions visible.
        binding.topRightTv.isVisible = width.isVisible && height.isVisible
      }
    }
  }
}
