/*
 * Provides a bottom-sheet base for effect panels that leaves the screen behind it undimmed, plus a
 * static helper that fades a pressed slider's siblings while it is dragged. Subclasses inflate
 * their own layout in onCreateView, because the base returns null. They then rely on the base
 * onViewCreated to adjust the dialog window. The helper keeps its saved values in a map tagged on
 * the slider itself, so nothing is restored unless a press call comes before the matching release.
 */
package me.velraren.awsl.ui.wallpaper.effects

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import effectpanel.ViewPostRunnable

open class EffectControlPanel:BottomSheetDialogFragment() {

    companion object {
        private const val KEY_PARENT_VIEW_MAP = 0x3200AAEE
        @JvmStatic
        fun dimSiblingViews(controlView: SeekBar?, isPressed: Boolean) {
            controlView ?: return
            @Suppress("UNCHECKED_CAST")
            val viewMap: MutableMap<Any, Any?> = if (isPressed) {
                // 按下，隐藏其它控件
                mutableMapOf()
            } else {
                // 不按，复原
                controlView.getTag(KEY_PARENT_VIEW_MAP) as? MutableMap<Any, Any?> ?: mutableMapOf()
            }
            val parent = controlView.parent as ViewGroup
            if (isPressed) {
                viewMap[parent] = parent.background
                parent.setBackgroundColor(Color.TRANSPARENT)
                for (index in 0 until parent.childCount) {
                    val child = parent.getChildAt(index)
                    if (child != controlView) {
                        viewMap[child] = child.alpha
                        child.alpha = 0.05f
                    }
                }
                // The map is stored as a tag so the later release call, which gets only the
                // slider, can find the saved values.
                controlView.setTag(KEY_PARENT_VIEW_MAP, viewMap)
                return
            }
            // This uses containsKey rather than a null check, so a parent whose saved background
            // was null still gets null back.
            if (viewMap.containsKey(parent)) {
                parent.background = viewMap[parent] as Drawable?
            }
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                (viewMap[child] as? Float)?.let { child.alpha = it }
            }
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 背景不变暗
        dialog?.window?.let { window ->
            val attributes = window.attributes
            // A dim amount of zero leaves the content behind the sheet at full brightness.
            attributes.dimAmount = 0f
            window.attributes = attributes
        }
        (view.parent as? ViewGroup)?.let { group ->
            group.post(ViewPostRunnable(group, 0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view; subclasses call this and then return their own inflated binding root.
        return null
    }
}
