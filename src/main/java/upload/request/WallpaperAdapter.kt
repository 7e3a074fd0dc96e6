/*
 * RecyclerView adapter that shows wallpaper drafts as WallpaperViewHolder cells and marks rejected
 * ones. Every item must be a WallpaperDraft, and items must be assigned before the adapter is
 * queried. A draft with a non-empty rejectDesc gets a darkened image and a centered text overlay
 * with the reason. The overlay is created only once per cell, then reused or hidden each time the
 * holder is rebound.
 */
package upload.request

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.WallpaperDraft
import app.model.toWallpaper
import me.velraren.awsl.ui.viewholder.WallpaperViewHolder
import org.jetbrains.anko.dip

class WallpaperAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<Any?>
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WallpaperViewHolder(parent, 3)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as WallpaperViewHolder
        val draft = items[position] as WallpaperDraft
        vh.bind(draft.toWallpaper(), true)

        // The overlay showing the reject reason is kept in the item's tag
        val root = vh.itemView as ConstraintLayout
        val tagView = root.tag as? TextView
        // Recycled holders may still carry a previous item's filter and overlay, so both are reset
        // here.
        if (draft.rejectDesc.isEmpty()) {
            vh.binding.wallpaperIv.clearColorFilter()
            if (tagView != null) {
                tagView.visibility = View.GONE
            }
        } else {
            vh.binding.wallpaperIv.setColorFilter(
                Color.DKGRAY,
                PorterDuff.Mode.MULTIPLY
            )
            if (tagView == null) {
                val context = root.context
                val textView = AppCompatTextView(context).apply {
                    text = draft.rejectDesc
                    textSize = 22f
                    gravity = Gravity.CENTER
                    val padding = context.dip(10)
                    setPadding(padding, padding, padding, padding)
                    setTextColor(Color.WHITE)
                    typeface = Typeface.DEFAULT_BOLD
                    alpha = 0.6f
                }
                // A size of zero with all four edges constrained to the parent (id 0) stretches
                // the overlay over the whole cell.
                val layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = 0
                    bottomToBottom = 0
                    startToStart = 0
                    endToEnd = 0
                }
                root.addView(textView, layoutParams)
                root.tag = textView
            } else {
                tagView.text = draft.rejectDesc
                tagView.visibility = View.VISIBLE
            }
        }
    }
}
