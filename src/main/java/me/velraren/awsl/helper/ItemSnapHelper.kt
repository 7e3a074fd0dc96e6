/*
 * Picks the snap target for a RecyclerView as the child whose decorated start edge lies nearest
 * the start of the list, and computes the scroll that aligns that edge with the start.
 * findSnapView chooses an axis from the layout manager, fetches or lazily creates the matching
 * OrientationHelper, and hands both to findClosestChild. calculateDistanceToFinalSnap then reuses
 * the same cached helpers to turn the chosen view into an x/y offset. When a LinearLayoutManager
 * already shows its last item fully, no view is returned, so no snap happens at the end of the
 * list.
 */
package me.velraren.awsl.helper

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView.LayoutManager

/**
 * Snaps the child closest to the start edge of the list instead of the center.
 * Once the last item is completely visible, no child is snapped.
 */
open class ItemSnapHelper : LinearSnapHelper() {

    /**
     * Created on first use and cached for this instance; both snap methods share it.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    /**
     * Vertical scrolling is checked first, so it wins when a layout manager can scroll both ways;
     * null means there is nothing to snap.
     */
    override fun findSnapView(layoutManager: LayoutManager): View? {
        return when {
            layoutManager.canScrollVertically() -> findClosestChild(
                layoutManager, getVerticalHelper(layoutManager)
            )
            layoutManager.canScrollHorizontally() -> findClosestChild(
                layoutManager, getHorizontalHelper(layoutManager)
            )
            else -> null
        }
    }

    /**
     * Returns [dx, dy], each being the target's decorated start minus the padded start on that
     * axis; for example, start 130 with padding 16 gives 114, a forward scroll of 114 px, while
     * negative values scroll back, and an axis the manager cannot scroll stays 0.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        out[0] = 0
        out[1] = 0
        if (layoutManager.canScrollHorizontally()) {
            val helper: OrientationHelper = getHorizontalHelper(layoutManager)
            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            val helper: OrientationHelper = getVerticalHelper(layoutManager)
            out[1] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        } else {
            out[1] = 0
        }
        return out
    }

    /**
     * Builds the helper on the first call and returns that same instance afterwards, whatever
     * manager is passed later.
     */
    fun getVerticalHelper(manager: LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(manager)
        }
        return verticalHelper!!
    }

    fun getHorizontalHelper(manager: LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(manager)
        }
        return horizontalHelper!!
    }

    companion object {
        @JvmStatic
        fun findClosestChild(
            layoutManager: LayoutManager, helper: OrientationHelper
        ): View? {
            // Only attached children are scanned, so the result is always one of the views
            // currently laid out.
            val childCount: Int = layoutManager.getChildCount()
            if (childCount == 0) {
                return null
            }
            if (layoutManager is LinearLayoutManager) {
                val manager = layoutManager as LinearLayoutManager
                // A fully visible last adapter position means the list is at its end, and
                // returning null here keeps it from snapping back away from that end.
                if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                    return null
                }
            }
            var closestChild: View? = null
            var helperStart: Int
            // With clipToPadding, distances are measured from the edge inside the padding;
            // otherwise they are measured from 0, the view's own edge.
            if (layoutManager.getClipToPadding()) {
                helperStart = helper.startAfterPadding
            } else {
                helperStart = 0
            }
            // Starting at Int.MAX_VALUE lets the first child always win, and the strict < keeps
            // the earlier child on ties; for example, children at -40 and +40 from helperStart are
            // both 40 away, and the lower index is kept.
            var absClosest = Int.MAX_VALUE
            for (i in 0 until childCount) {
                val child: View? = layoutManager.getChildAt(i)
                val childStart: Int = helper.getDecoratedStart(child)
                val absDistance = Math.abs(childStart - helperStart)

                /** if child is closer to start than previous closest, set it as closest  */
                if (absDistance < absClosest) {
                    absClosest = absDistance
                    closestChild = child
                }
            }
            return closestChild
        }
    }
}
