/*
 * One-shot global layout listener: on the first layout pass it unregisters itself, then rebuilds
 * the manager's layout cache against the width that is now known.
 */
package flowlayout;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import cache.LayoutCache;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

public final class FlowLayoutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FlowLayoutManager layoutManager;
    public final RecyclerView recyclerView;

    public FlowLayoutLayoutListener(FlowLayoutManager flowLayoutManager, RecyclerView recyclerView) {
        this.layoutManager = flowLayoutManager;
        this.recyclerView = recyclerView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Removed first, so the reset runs once per registration and not on every later layout
        // pass.
        this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FlowLayoutManager flowLayoutManager = this.layoutManager;
        flowLayoutManager.BrateBex = null;
        // Reset the cached layout for the new available width.
        LayoutCache layoutCache = flowLayoutManager.H3NnV;
        layoutCache.availableWidth = flowLayoutManager.wfieo.getAvailableWidth();
        // Entries measured at the old width are dropped before refresh so none of them survive.
        layoutCache.entries.clear();
        layoutCache.refresh();
    }
}
