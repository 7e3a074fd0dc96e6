/*
 * Binds one mixed list of favourite groups and wallpapers to a RecyclerView, picking the row type
 * by each element's class. Selection state lives here: selectedIds holds the chosen wallpaper ids
 * and decides each cell's checked and darkened look, selectedWallpapers publishes the chosen list,
 * and selectionMode decides whether checkboxes show. The activity changes these fields and then
 * calls notifyDataSetChanged. Click and long-click handlers are rebuilt on every bind with the
 * item being bound.
 */
package me.velraren.awsl.ui.wallpaper

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.AdapterLongClickListener as LongClickHandler
import jp.wasabeef.glide.transformations.BlurTransformation
import app.wallpaper.ui.LoveGroupViewHolder
import app.wallpaper.ui.LoveItemClickListener
import app.wallpaper.ui.WallpaperItemClickListener
import app.wallpaper.ui.WallpaperMenuCallback
import app.model.FavoriteGroup as LoveGroup
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.setGone
import app.ui.setVisible
import com.bumptech.glide.Glide
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.viewholder.WallpaperViewHolder
import me.velraren.base.BaseViewHolder

@StabilityInferred(parameters = 0)
class LoveAdapter(initialCount: Int = 3) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The grid column count, read by LoveActivity for its layout manager and handed to each
     * WallpaperViewHolder.
     */
    val spanCount = 3
    val groupSpanCount = 1
    /**
     * Only this list drives count, view type and binding; each element must be a LoveGroup or a
     * Wallpaper, or the cast in onBindViewHolder fails.
     */
    var items = emptyList<Any>()
    var groups = emptyList<Any>()
    var filteredItems = emptyList<Any>()
    /**
     * Ids of chosen wallpapers; as a set, choosing the same id twice keeps one entry, and
     * insertion order is kept.
     */
    val selectedIds = LinkedHashSet<Any>()
    /**
     * Observed by LoveActivity; setSelectionMode resets it to an empty list on each mode change.
     */
    val selectedWallpapers = MutableLiveData<List<Wallpaper>>()
    // the selection as the ungroup action (ActionLambda 6) reads it
    val liveItems get() = selectedWallpapers

    var selectionMode = false
    var clickListener: WallpaperMenuCallback? = null
    var selectionListener: WallpaperMenuCallback? = null

    override fun getItemCount() = items.size

    /**
     * 1 marks a group tile and 0 a wallpaper cell; onCreateViewHolder maps these numbers back to
     * holders.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] is LoveGroup) 1 else 0

    /**
     * The checkbox and a dark-gray multiply tint both follow selectedIds, so a chosen cell looks
     * dimmed and an unchosen one has its tint cleared, which a reused holder needs.
     */
    fun updateCheckState(holder: WallpaperViewHolder, wallpaper: Wallpaper) {
        holder.binding.apply {
            chooseCb.isChecked = selectedIds.contains(wallpaper.id)
            wallpaperIv.apply {
                when (selectedIds.contains(wallpaper.id)) {
                    true -> setColorFilter(Color.DKGRAY, PorterDuff.Mode.MULTIPLY)
                    else -> clearColorFilter()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val basic = (holder as BaseViewHolder)
        if (basic is WallpaperViewHolder) {
            val item = items[position] as Wallpaper
            basic.bind(item, true)
            updateCheckState(basic, item)

            val binding = (holder as WallpaperViewHolder).binding
            binding.chooseCb.apply {
                // The checkbox shows only in selection mode; a mode change needs a rebind to
                // update it.
                if (selectionMode) setVisible(true) else setGone(true)
            }
            // Listeners are replaced on every bind, so a recycled holder never keeps the previous
            // item; position is the one at bind time.
            val clickListener = WallpaperItemClickListener(this, item, holder, position)
            binding.wallpaperIv.apply {
                setOnClickListener(clickListener)
                setOnLongClickListener(LongClickHandler(this@LoveAdapter, item, 1))
            }
        }
        if (basic is LoveGroupViewHolder) {
            val item = items[position] as LoveGroup
            basic.binding.apply {
                Glide.with(avatarImage).load(item.thumbUrl).centerCrop()
                    .transform(BlurTransformation(18, 3))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(avatarImage)
                // The gray multiply tint darkens the blurred thumbnail behind the text.
                avatarImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
                // subtitle, name
                subtitleText.text = item.name
                // title, count
                titleText.text = item.count.toString() + " 张"

                holder.itemView.apply {
                    setOnClickListener(LoveItemClickListener(this@LoveAdapter, basic, item))
                    setOnLongClickListener(LongClickHandler(this@LoveAdapter, item, 2))
                }

            }

        }
    }

    /**
     * Type 1 builds a group tile; every other value builds a wallpaper cell sized by spanCount.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        1 -> LoveGroupViewHolder(parent)
        else -> WallpaperViewHolder(parent, spanCount)
    }
}
