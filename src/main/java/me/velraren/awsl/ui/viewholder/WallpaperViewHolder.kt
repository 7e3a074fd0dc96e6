/*
 * Binds one wallpaper into a grid cell. It sizes the image from the screen width and span count,
 * loads the thumbnail with Glide (blurred when both the setting and the wallpaper flag call for
 * it), and builds a tag line. Each call to bind resets the alpha, the overlay and the height, so a
 * recycled holder never keeps values from its last item.
 */
package me.velraren.awsl.ui.viewholder

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.wallpaper.ImageLoadCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import me.velraren.awsl.R
import me.velraren.awsl.databinding.ItemWallpaperBinding
import me.velraren.awsl.entity.Wallpaper
import me.velraren.base.BaseViewHolder
import org.jetbrains.anko.dip
import app.settings.SettingsStore
import app.ui.visible

class WallpaperViewHolder(
  parent: ViewGroup,
  private val spanCount: Int
) :
  BaseViewHolder(parent, R.layout.item_wallpaper) {

  val binding = ItemWallpaperBinding.bind(itemView)

  init {
    binding.tagsTv.visible(spanCount <= 2)
  }

  @SuppressLint("CheckResult")
  fun bind(wallpaper: Wallpaper, isFlowLayout: Boolean) {
    val containerWidth = itemView.context.resources.displayMetrics.widthPixels
    val offset = itemView.context.dip(4)
    // Column width is the screen width minus spanCount+2 gaps of 4dp, split evenly. For example,
    // 1080px at 3x density gives 12px gaps, so with 3 columns the width is (1080-60)/3=340.
    val width = (containerWidth - offset * (spanCount + 2)) / spanCount
    binding.wallpaperIv.layoutParams = (binding.wallpaperIv.layoutParams as ConstraintLayout.LayoutParams).apply {
      this.width = ViewGroup.LayoutParams.MATCH_PARENT
      // A single column or a non-flow layout keeps the wallpaper's aspect ratio, and a zero width
      // skips that case so nothing is divided by zero. For example, a 1920x1080 wallpaper in a
      // 340px column gets a height of 1080*340/1920=191. Any other span count except 2 uses
      // width/0.56, and two columns get a fixed 250dp.
      this.height = when {
        spanCount == 1 && wallpaper.width != 0 -> wallpaper.height * width / wallpaper.width
        !isFlowLayout && wallpaper.width != 0 -> wallpaper.height * width / wallpaper.width
        spanCount != 2 -> (width / 0.56f).toInt()
        else -> itemView.context.dip(250)
      }
    }
    itemView.alpha = 1f
    // An empty thumbnail URL falls back to the full image URL.
    val thumbUrl = wallpaper.thumbUrl.takeIf { it.isNotEmpty() } ?: wallpaper.url
    val overlay = binding.tagsBg
    overlay.visible(false)
    Glide.with(binding.wallpaperIv)
      .load(thumbUrl)
      .let {
        it.centerCrop().let { request ->
          val config = SettingsStore.instance
          // Blur is applied only when the blurR16 setting is on and the wallpaper is flagged
          // isR16.
          if (config.blurR16 && wallpaper.isR16) {
            request.transform(BlurTransformation(18, 3))
          } else {
            request
          }
        }
      }
      .listener(@Suppress("UNCHECKED_CAST") (ImageLoadCallback(this, 1) as com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>))
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(binding.wallpaperIv)
    // 构建标签行
    val elements = listOf(wallpaper.author)
      .filter { it.isNotBlank() }
      .map { "©${wallpaper.author}" }.plus(wallpaper.tags.filter { it.isNotBlank() }
        .map { "#${it}" }).plus(listOf(wallpaper.comic).filter { it.isNotBlank() }
        .map { "#${wallpaper.comic}" }).toSet().toList()
    // The toSet above drops duplicates, such as a tag with the same name as the comic, and keeps
    // first-seen order. An empty list gives empty text.
    val text = elements.joinToString("   ")
    binding.tagsTv.text = text
  }
}
