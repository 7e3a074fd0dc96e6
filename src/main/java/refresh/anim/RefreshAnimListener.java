/*
 * Animation-end callback that puts a layout into direct loading in mode 0 and into refreshing in
 * every other mode. For refreshing it stamps G with the current time, sets state Refreshing and
 * calls listener i only when notify is set. With no listener, it posts a RefreshFinishTask 3000 ms
 * later. If header x is present, it is told of the refresh with p and with p scaled by t.
 */
package refresh.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import refresh.constant.RefreshState;
import refresh.header.RefreshHeaderView;
import refresh.listener.SortListener;

public final class RefreshAnimListener extends AnimatorListenerAdapter {
    public final int mode;
    public final SmartRefreshLayout layout;
    public final boolean notify;

    public RefreshAnimListener(SmartRefreshLayout layout, boolean notify, int mode) {
        super();
        this.mode = mode;
        this.layout = layout;
        this.notify = notify;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                layout.setStateDirectLoading(notify);
                break;
            default:
                layout.G = System.currentTimeMillis();
                layout.DaD9s(RefreshState.Refreshing);
                SortListener listener2 = layout.i;
                if (listener2 != null) {
                    // With a listener present but notify false, neither the listener nor the
                    // fallback finish task runs.
                    if (notify)
                        listener2.onSort(layout);
                } else {
                    layout.postDelayed(new RefreshFinishTask(layout, 1), 3000);
                }
                if (layout.x != null) {
                    ((RefreshHeaderView) layout.x).onRefreshing(layout, layout.p,
                            (int) (layout.t * layout.p));
                }
        }
    }
}
