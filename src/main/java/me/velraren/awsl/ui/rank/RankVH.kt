/*
 * Builds one rank row: it binds the rank_item layout and fills its nested itemList through
 * WallpaperAdapter. That adapter loads each wallpaper with Glide and blurs it when both the
 * blurR16 setting and the wallpaper's isR16 flag are set. Tapping an image opens
 * WallpaperActivity.
 */
package me.velraren.awsl.ui.rank

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.gavinliu.android.lib.shapedimageview.ShapedImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import me.velraren.awsl.R
import me.velraren.awsl.databinding.RankItemBinding
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.base.BaseViewHolder
import me.velraren.widget.DividerDecoration
import app.settings.SettingsStore
import jp.wasabeef.glide.transformations.BlurTransformation

class RankVH(parent: ViewGroup) : BaseViewHolder(parent, R.layout.rank_item) {

    /**
     * Must be declared before binding, because property initializers run in order and bindItem
     * attaches this adapter; if the order were swapped, it would still be null there.
     */
    val wallpaperAdapter = WallpaperAdapter()

    val binding = bindItem()

    private fun bindItem(): RankItemBinding {
        val binding = RankItemBinding.bind(itemView)
        binding.itemList.adapter = wallpaperAdapter
        binding.itemList.addItemDecoration(DividerDecoration(24).apply {
            leftOffset = 28
            rightOffset = 28
        })
        return binding
    }

    class WallpaperAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var wallpapers: List<Wallpaper> = listOf()
            set(value) {
                field = value
                // Assigning a new list redraws the whole strip, which is why RankAdapter needs no
                // extra notify call for it.
                notifyDataSetChanged()
            }

        override fun getItemCount() = wallpapers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BaseViewHolder(parent, R.layout.rank_item_info)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as BaseViewHolder).run {
                val wallpaper = wallpapers[position]
                val imageView = itemView as ShapedImageView
                // Falls back to the full url when thumbUrl is empty or whitespace-only.
                val url = if (wallpaper.thumbUrl.isNotBlank()) wallpaper.thumbUrl else wallpaper.url
                Glide.with(imageView).load(url)
                    .centerCrop()
                    .run {
                        // The setting is read at bind time, so toggling it affects only images
                        // bound afterwards; BlurTransformation gets radius 18 and sampling 3.
                        if (SettingsStore.instance.blurR16 && wallpaper.isR16) {
                            transform(BlurTransformation(18, 3))
                        } else {
                            this
                        }
                    }
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
                itemView.setOnClickListener {
                    // The viewer receives a list that holds only this wallpaper, not the whole
                    // strip.
                    WallpaperActivity.start(itemView.context, arrayListOf(wallpaper), 0, 0)
                }
            }

        }

    }

}
