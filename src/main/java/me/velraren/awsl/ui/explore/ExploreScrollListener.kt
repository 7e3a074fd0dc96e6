/*
 * Shows the toolbar shadow whenever the list can still scroll up, that is, when it is not at the
 * top, and hides it once the top is reached. It runs after every scroll event.
 */
package me.velraren.awsl.ui.explore

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.velraren.awsl.databinding.ExploreActivityBinding

class ExploreScrollListener(
  private val binding: ExploreActivityBinding
) : RecyclerView.OnScrollListener() {
  override fun onScrolled(
    recyclerView: RecyclerView,
    dx: Int,
    dy: Int
  ) {
    super.onScrolled(recyclerView, dx, dy)
    binding.toolbarShadow.root.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
  }
}
