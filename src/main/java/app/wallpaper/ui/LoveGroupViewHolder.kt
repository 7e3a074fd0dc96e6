/*
 * View holder for a love-group list item that binds item_love_group and cuts the cover's layout
 * height to two thirds.
 */
package app.wallpaper.ui

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import me.velraren.awsl.R
import me.velraren.awsl.databinding.ItemLoveGroupBinding
import me.velraren.base.BaseViewHolder

class LoveGroupViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_love_group) {
  val binding: ItemLoveGroupBinding

  init {
    binding = ItemLoveGroupBinding.bind(itemView)
    val param = binding.groupCover.layoutParams as ConstraintLayout.LayoutParams
    // Integer division truncates, so 300 becomes 200 and 100 becomes 66.
    param.height = param.height * 2 / 3
    binding.groupCover.layoutParams = param
  }
}
