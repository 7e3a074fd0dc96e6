/*
 * Holds a full list of wallpapers and a filtered list, and only the filtered list is shown.
 * setItems replaces the full list and applies the current query again. setQuery keeps items whose
 * author or any tag contains the keyword, ignoring case. Binding fills a WallpaperViewHolder and
 * attaches click and long-click handlers to its image.
 */
package me.velraren.awsl.ui.main

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import app.ui.handlers.AdapterLongClickListener
import app.ui.handlers.ItemClickListener
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.viewholder.WallpaperViewHolder

class MainAdapter(
  val viewType: Int = 2,
  val orientation: Int = 1
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The unfiltered source; setQuery always filters from this list, never from the previous
   * filtered result.
   */
  var allItems: List<Wallpaper> = emptyList()
  var filteredItems: List<Wallpaper> = emptyList()
  private var query: String = ""
  private val fadeThreshold: Int = Int.MAX_VALUE
  var showTags: Boolean = true
  var onItemLongClick: ((Wallpaper) -> Unit)? = null

  /**
   * Counts only the filtered items, so positions in onBindViewHolder index filteredItems.
   */
  override fun getItemCount(): Int = filteredItems.size

  fun setItems(items: List<Wallpaper>) {
    allItems = items
    if (query.isEmpty()) {
      filteredItems = items
    } else {
      // setQuery refilters and calls notifyDataSetChanged itself, so returning here avoids a
      // second notify.
      setQuery(query)
      return
    }
    notifyDataSetChanged()
  }

  fun setQuery(keyword: String) {
    query = keyword
    if (keyword.isEmpty()) {
      filteredItems = allItems
      notifyDataSetChanged()
      return
    }
    // For example, the keyword "Cat" becomes "cat" and matches the author "Catherine" or a tag
    // "Black Cat".
    val lowerCaseKeyword = keyword.lowercase(Locale.getDefault())
    filteredItems = allItems.filter { item ->
      val authorMatch = item.author.lowercase(Locale.getDefault()).contains(lowerCaseKeyword)
      authorMatch || item.tags.any { it.lowercase(Locale.getDefault()).contains(lowerCaseKeyword) }
    }
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // The cast holds because onCreateViewHolder only ever creates WallpaperViewHolder.
    val wallpaperViewHolder = holder as WallpaperViewHolder
    val item = filteredItems[position]
    wallpaperViewHolder.bind(item, showTags)
    // The click handler captures the position at bind time.
    wallpaperViewHolder.binding.wallpaperIv.setOnClickListener(ItemClickListener(this, item, wallpaperViewHolder, position))
    wallpaperViewHolder.binding.wallpaperIv.setOnLongClickListener(AdapterLongClickListener(this, item, 0))
    // With fadeThreshold at Int.MAX_VALUE no position is greater, so alpha is always 1. The else
    // branch resets alpha because recycled views keep the alpha they had before.
    if (position > fadeThreshold) {
      wallpaperViewHolder.itemView.alpha = 0.3f
    } else {
      wallpaperViewHolder.itemView.alpha = 1f
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    // Ignores the viewType parameter and uses the value given to the constructor, 2 by default.
    return WallpaperViewHolder(parent, this.viewType)
  }
}
