/*
 * Gathers the label TextView of every direct InputItemView child of the parent and widens the
 * narrower ones to the widest label's width. It keeps no state beyond the parent it was built
 * with.
 */
package app.wallpaper.core.widget

import android.view.ViewGroup
import android.widget.TextView
import me.velraren.awsl.R
import me.velraren.awsl.widget.InputItemView

/**
 * Posted by the first InputItemView of a parent after it is measured: gives every InputItemView's
 * label the width of the widest one, so the inputs of the group line up. Labels already at that
 * width are left alone, so the relayout this causes posts nothing new.
 */
class ParentLayoutRunnable(private val parent: ViewGroup) : Runnable {
    override fun run() {
        val labels = (0 until parent.childCount)
            .map { parent.getChildAt(it) }
            .filterIsInstance<InputItemView>()
            .mapNotNull { it.findViewById<TextView>(R.id.label_tv) }
        // With no InputItemView children, or none holding a label_tv, maxOfOrNull yields null and
        // run returns without changing anything. Example: label widths 80, 120 and 100 give 120,
        // so only the 80 and 100 labels are set.
        val width = labels.maxOfOrNull { it.width } ?: return
        labels.filter { it.width != width }.forEach { it.width = width }
    }
}
