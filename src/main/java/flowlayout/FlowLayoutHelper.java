/*
 * Geometry helpers for flow layout: where a row starts, how wide rows can be and whether an item
 * still fits. A t0rlh.nlaQ2(3) result of 1 means rows run leftwards from the right inner edge; any
 * other result runs rightwards from the left padding.
 */
package flowlayout;

import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.t0rlh;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.Objects;

import layout.GroupViewModel;
import state.LayoutState;

public final class FlowLayoutHelper {
    public FlowLayoutManager layoutManager;
    public RecyclerView recyclerView;

    public static boolean wouldOverflow(int x, int width, int left, int right, GroupViewModel groupViewModel) {
        Objects.requireNonNull((LayoutState) groupViewModel.state);
        Objects.requireNonNull((LayoutState) groupViewModel.state);
        // Direction 1 lays items out leftwards from the right edge.
        if (t0rlh.nlaQ2(3) != 1 ? x + width > right : x - width < left) {
            return true;
        }
        return false;
    }

    public final int getAvailableWidth() {
        FlowLayoutManager flowLayoutManager = this.layoutManager;
        // Uses the manager's right padding but the RecyclerView's left padding; width 1080,
        // paddings 16 and 24 give 1040.
        return (flowLayoutManager.getWidth() - flowLayoutManager.getPaddingRight()) - this.recyclerView.getPaddingLeft();
    }

    public final Point getStartPoint(GroupViewModel groupViewModel) {
        Objects.requireNonNull((LayoutState) groupViewModel.state);
        if (t0rlh.nlaQ2(3) != 1) {
            return new Point(this.recyclerView.getPaddingLeft(), this.layoutManager.getPaddingTop());
        }
        return new Point(this.layoutManager.getWidth() - this.layoutManager.getPaddingRight(), this.layoutManager.getPaddingTop());
    }
}
