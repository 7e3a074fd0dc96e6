/*
 * Holds a child view, its layout manager and its own copy of the bounds, so later changes to the
 * caller's Rect do not reach it; direction is always 3.
 */
package flowlayout;

import android.graphics.Rect;
import android.view.View;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

public final class FlowChildInfo {
    public final int direction;
    public final FlowLayoutManager layoutManager;
    public final Rect rect;
    public final View view;

    public FlowChildInfo(View view, FlowLayoutManager flowLayoutManager, Rect rect) {
        this.view = view;
        this.layoutManager = flowLayoutManager;
        this.rect = new Rect(rect);
        this.direction = 3;
    }
}
