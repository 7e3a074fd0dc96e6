/*
 * Builds a bottom-sheet panel for a gradient effect. Three sliders and a position label are seeded
 * from the effect's current values, and a row of round color swatches is filled from colors taken
 * from the photo. The binding is inflated in onCreateView, and onViewCreated then wires every
 * control, so it depends on that binding already being set. CircleColorAdapter tracks one selected
 * color and redraws only the rows whose selection changed. It also scrolls the list so the
 * selected swatch sits at the leading edge, but only while it is attached to a RecyclerView.
 */
package me.velraren.awsl.ui.wallpaper.effects

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView


import com.google.android.material.datepicker.wfieo

import effectpanel.ControlPanelCallback
import effectpanel.SeekBarChangeListener
import effectpanel.StartSeekBarListener

import me.velraren.awsl.R
import me.velraren.awsl.databinding.GradientEffectControlPanelBinding
import me.velraren.awsl.widget.CircleColorView
import me.velraren.awsl.widget.epv.EffectPhotoView
import me.velraren.base.BaseViewHolder
import me.velraren.widget.DividerDecoration

import org.jetbrains.anko.dip

import app.photo.effect.PanelSlideEffect

import app.ui.runAfterPendingUpdates
import app.ui.throttleClicks

class GradientEffectControlPanel(
    val photoView: EffectPhotoView,
    val effect: PanelSlideEffect
) : EffectControlPanel() {

    lateinit var binding: GradientEffectControlPanelBinding

    /**
     * 缓存起始位置
     */
    var startValue = effect.offset

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = GradientEffectControlPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    val colorAdapter = CircleColorAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.removeValueTv.throttleClicks(ControlPanelCallback(this, 0))
        binding.startValueText.setText(effect.position)
        binding.startValueText.setOnClickListener(wfieo(this, 2))
        // Effect values are scaled by 100 and truncated, so a ratio of 0.357 becomes progress 35.
        binding.seekBarMiddle.progress = (effect.ratio * 100).toInt()
        binding.seekBarMiddle.secondaryProgress = binding.seekBarMiddle.progress
        binding.seekBarMiddle.setOnSeekBarChangeListener(SeekBarChangeListener(this, 0))
        binding.seekBarStart.progress = (startValue * 100).toInt()
        binding.seekBarStart.setOnSeekBarChangeListener(StartSeekBarListener(binding, this))
        binding.seekBarEnd.progress = (effect.scale * 100).toInt()
        binding.seekBarEnd.setOnSeekBarChangeListener(SeekBarChangeListener(this, 1))

        // The photo view must hold a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        val bitmap = (photoView.drawable as BitmapDrawable).bitmap
        // Generating with a listener computes the palette off the main thread and reports back
        // later, so the swatches can appear after the panel is already showing.
        Palette.Builder(bitmap)
            .generate(PaletteColorsListener(this))
        binding.colorList.adapter = colorAdapter
        colorAdapter.colorSelectedListener = ControlPanelCallback(this, 1)
    }

    /**
     * 圆形颜色Item
     */
    class CircleColorViewHolder(parent: ViewGroup, layout: Int) : BaseViewHolder(parent, layout)

    /**
     * 圆形颜色选择器
     */
    class CircleColorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * This is set only while attached, so scrolling is skipped before attach and after detach.
         */
        var recyclerView: RecyclerView? = null

        /**
         * 选中颜色时回调函数
         */
        var colorSelectedListener: ControlPanelCallback? = null

        /**
         * 备选列表
         */
        var colors: List<Int> = listOf()

        /**
         * 当前选中颜色
         */
        private var selectedColor: Int = Color.TRANSPARENT

        /**
         * 更新颜色设置
         */
        fun setSelectedColor(color: Int) {
            // Choosing the color that is already selected returns early, without a redraw or a
            // scroll.
            if (selectedColor == color) return
            // Both indices are looked up before selectedColor changes, so the old row and the new
            // row can each be redrawn. Example: with colors [red, blue, green] and red selected,
            // choosing green refreshes rows 0 and 2. A color missing from the list gives -1 and no
            // refresh.
            val lastIndex = colors.indexOf(selectedColor)
            val curIndex = colors.indexOf(color)
            selectedColor = color
            if (lastIndex >= 0 && lastIndex < colors.size) {
                notifyItemChanged(lastIndex)
            }
            if (curIndex >= 0 && curIndex < colors.size) {
                notifyItemChanged(curIndex)
            }
            scrollToSelected()
        }

        /**
         * 滚动到选中的颜色位置
         */
        fun scrollToSelected() {
            val rv = recyclerView ?: return
            val index = colors.indexOf(selectedColor)
            if (index < 0 || index >= colors.size) return
            val layoutManager =
                (rv.layoutManager as? LinearLayoutManager) ?: return
            // 延迟 300 毫秒后平滑滚动到选中位置
            rv.runAfterPendingUpdates({
                // SNAP_TO_START lines the target swatch up with the list's leading edge in either
                // orientation, rather than scrolling only until it comes into view.
                layoutManager.startSmoothScroll(object :
                    LinearSmoothScroller(rv.context) {

                    override fun getHorizontalSnapPreference() = SNAP_TO_START

                    override fun getVerticalSnapPreference() = SNAP_TO_START
                }
                    .also { it.targetPosition = index })
            }, delay = 300)
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            this.recyclerView = recyclerView
            val divider = DividerDecoration(recyclerView.context.dip(20)).apply {
                leftOffset = 0
                rightOffset = 0
            }
            recyclerView.addItemDecoration(divider)
            // Scrolling here as well brings into view a color that was selected before the adapter
            // was attached.
            scrollToSelected()
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            // Dropping the reference makes scrollToSelected return early and keeps the adapter
            // from holding a detached list.
            this.recyclerView = null
        }

        override fun getItemCount(): Int {
            return colors.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return CircleColorViewHolder(parent, R.layout.color_item)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as CircleColorViewHolder
            // Despite its name, this local holds the row's own color; the row is marked selected
            // when it equals the adapter's field.
            val selectedColor = colors[position]
            val selected = selectedColor == this.selectedColor
            (holder.itemView as CircleColorView).apply {
                setColor(selectedColor)
                isSelected = selected
            }
            holder.itemView.setOnClickListener(wfieo(this, 3))
        }
    }

}
