/*
 * A vertical, centred LinearLayout that inflates its icon and label into itself and fills them
 * from XML attributes. Afterwards, text and setImageResource change them directly.
 */
package me.velraren.awsl.ui.wallpaper

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import me.velraren.awsl.R
import me.velraren.awsl.databinding.ToolboxItemViewBinding

/**
 * One action of the wallpaper toolbox: an icon over a label, set from the toolbox_item_icon and
 * toolbox_item_title attributes.
 */
class ToolboxItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ToolboxItemViewBinding

    var text: CharSequence
        get() = binding.itemLabel.text
        set(value) {
            binding.itemLabel.text = value
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        binding = ToolboxItemViewBinding.inflate(LayoutInflater.from(context), this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ToolboxItemView, defStyleAttr, 0)
        // Without an icon attribute the resource id is 0, which leaves the ImageView empty. A
        // missing title becomes an empty label.
        binding.itemIcon.setImageResource(ta.getResourceId(R.styleable.ToolboxItemView_toolbox_item_icon, 0))
        binding.itemLabel.text = ta.getString(R.styleable.ToolboxItemView_toolbox_item_title) ?: ""
        // The TypedArray is recycled after its last read and must not be read again after this
        // point.
        ta.recycle()
    }

    fun setImageResource(resId: Int) {
        binding.itemIcon.setImageResource(resId)
    }
}
