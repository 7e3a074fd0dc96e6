/*
 * Runs one deferred change on a view group: kind 0 makes its background transparent, and any other
 * kind does nothing.
 */
package effectpanel

import android.graphics.Color
import android.view.ViewGroup

/**
 * Posted by EffectControlPanel on the bottom sheet's container once laid out: kind 0 clears the
 * container's background so only the panel's own rounded background shows.
 */
class ViewPostRunnable(private val group: ViewGroup, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) group.setBackgroundColor(Color.TRANSPARENT)
    }
}
