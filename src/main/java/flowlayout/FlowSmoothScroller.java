/*
 * Gives RecyclerView's smooth scroller a vector whose y is the pixel distance to the target
 * position's row, and whose x is always 0. The target is compared with the positions of the first
 * and last attached children. Attached targets are measured from their decorated top; others are
 * found by fetching views from the recycler, placing each with the manager's dQfJj step and
 * recycling it, so rows are rebuilt the same way layout builds them.
 */
package flowlayout;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import layout.GroupViewModel;

public final class FlowSmoothScroller extends LinearSmoothScroller {
    public final FlowLayoutManager layoutManager;

    public FlowSmoothScroller(FlowLayoutManager flowLayoutManager, Context context) {
        super(context);
        this.layoutManager = flowLayoutManager;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller, androidx.recyclerview.widget.RecyclerView.SmoothScroller
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        int offset;
        FlowLayoutManager flowLayoutManager = this.layoutManager;
        RecyclerView.Recycler recycler = flowLayoutManager.dQfJj_2;
        int firstPosition = flowLayoutManager.wfieo(0);
        int distance = targetPosition - firstPosition;
        // A positive distance means the target lies after the first child, a negative one before
        // it, and zero means it is the first child.
        if (distance > 0) {
            int lastPosition = flowLayoutManager.wfieo(flowLayoutManager.getChildCount() - 1);
            if (targetPosition - lastPosition <= 0) {
                // Target is already attached: scroll to its top.
                int lastIndex = flowLayoutManager.getChildCount() - 1;
                // Children are taken to be contiguous in position order, so the target sits
                // lastPosition minus targetPosition slots before the last index; 10 children, last
                // position 25 and target 22 give index 6.
                offset = flowLayoutManager.getDecoratedTop(flowLayoutManager.getChildAt(lastIndex - (lastPosition - targetPosition))) - flowLayoutManager.getPaddingTop();
            } else {
                // Target is below the last child: lay out the rows in between to find its top.
                int top = flowLayoutManager.getDecoratedBottom(flowLayoutManager.getChildAt(flowLayoutManager.BrateBex(flowLayoutManager.getChildCount() - 1))) - flowLayoutManager.getPaddingTop();
                int x = flowLayoutManager.eXYNY().x;
                int lineHeight = 0;
                Rect rect = new Rect();
                GroupViewModel viewModel = GroupViewModel.of(flowLayoutManager.D0WjR);
                // Views from lastPosition + 1 up to but not including targetPosition are placed,
                // and the offset is the top of the last row reached.
                for (int position = lastPosition + 1; position != targetPosition; position++) {
                    View viewForPosition = recycler.getViewForPosition(position);
                    // A true result is handled as a row break: x restarts from the row start, past
                    // the new rect, and top and line height come from that rect.
                    if (flowLayoutManager.dQfJj(viewForPosition, x, top, lineHeight, viewModel, rect)) {
                        x = FlowLayoutManager.nlaQ2(flowLayoutManager.eXYNY().x, rect, viewModel);
                        top = rect.top;
                        lineHeight = rect.height();
                        viewModel.rowCount = 1;
                    } else {
                        // Same row: x advances past rect and the line height grows to the tallest
                        // view so far.
                        x = FlowLayoutManager.nlaQ2(x, rect, viewModel);
                        lineHeight = Math.max(lineHeight, flowLayoutManager.getDecoratedMeasuredHeight(viewForPosition));
                        viewModel.rowCount++;
                    }
                    recycler.recycleView(viewForPosition);
                }
                offset = top;
            }
        } else if (distance < 0) {
            // Target is above the first child: measure the rows from the start up to the first child.
            int x = flowLayoutManager.eXYNY().x;
            // top starts as how far the first child's top sits above the top padding.
            int top = flowLayoutManager.getPaddingTop() - flowLayoutManager.getDecoratedTop(flowLayoutManager.getChildAt(0));
            Rect rect = new Rect();
            GroupViewModel viewModel = GroupViewModel.of(flowLayoutManager.D0WjR);
            int lineHeight = 0;
            int position = 0;
            while (true) {
                if (position <= firstPosition) {
                    int nextPosition = position + 1;
                    View viewForPosition = recycler.getViewForPosition(position);
                    if (flowLayoutManager.dQfJj(viewForPosition, x, top, lineHeight, GroupViewModel.of(flowLayoutManager.D0WjR), rect)) {
                        x = FlowLayoutManager.nlaQ2(flowLayoutManager.eXYNY().x, rect, GroupViewModel.of(flowLayoutManager.D0WjR));
                        lineHeight = rect.height();
                        // Only rows starting at or after the target add their height; a first
                        // child 20 px above the padding plus two such rows of 100 px give top 220
                        // and offset -220.
                        if (position >= targetPosition) {
                            top += lineHeight;
                        }
                        viewModel.rowCount = 1;
                    } else {
                        x = FlowLayoutManager.nlaQ2(x, rect, GroupViewModel.of(flowLayoutManager.D0WjR));
                        lineHeight = Math.max(lineHeight, flowLayoutManager.getDecoratedMeasuredHeight(viewForPosition));
                        viewModel.rowCount++;
                    }
                    position = nextPosition;
                } else {
                    offset = -top;
                    break;
                }
            }
        } else {
            // The offset is the top padding minus the first child's top; padding 10 and top -30
            // give 40.
            offset = flowLayoutManager.getPaddingTop() - flowLayoutManager.getDecoratedTop(flowLayoutManager.getChildAt(0));
        }
        return new PointF(0.0f, offset);
    }
}
