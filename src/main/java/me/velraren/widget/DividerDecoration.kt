/*
 * Spaces RecyclerView items. Under a StaggeredGridLayoutManager, each item gets half the spacing
 * on each side and full spacing below, and its outer columns and first row use the adjustable
 * offsets. Any other layout manager gets full spacing on every side.
 */
package me.velraren.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class DividerDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
  var topOffset = 0
  var leftOffset = spacing
  var rightOffset = spacing

  override fun getItemOffsets(
      outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
    getItemOffsets(outRect, position, parent)
    val layoutManager = parent.layoutManager
    if (layoutManager is StaggeredGridLayoutManager) {
      val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
      val column = layoutManager.spanCount
      val viewPos = parent.getChildAdapterPosition(view)
      // if view is startColumn or endColumn, set the left or right offset.
      outRect.left = spacing / 2
      outRect.right = outRect.left
      outRect.bottom = spacing

      // item is in first row of Grid
      outRect.top = if (viewPos < column) topOffset else outRect.top

      // For example, spacing 16 over 3 spans gives inner sides 8 each, so adjacent columns meet at
      // 16. Span 0 takes leftOffset and span 2 takes rightOffset, both 16 unless changed.
      if (lp.spanIndex == 0) outRect.left = leftOffset
      if (lp.spanIndex == column - 1) outRect.right = rightOffset
    } else {
      outRect.set(spacing, spacing, spacing, spacing)
    }
  }
}
