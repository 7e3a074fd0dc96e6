/*
 * Frame-by-frame fling that keeps moving a refresh layout's offset after release, decaying the
 * velocity until a step is too small or the offset crosses zero. It acts only while the layout's
 * M_3 still refers to this runnable and E.eXYNY is false, so replacing M_3 stops it. On crossing
 * zero it pins the offset at 0 and hands the remaining velocity, sign flipped, to the content
 * view's own fling.
 */
package refresh.anim;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FlingRunnable implements Runnable {
    public final SmartRefreshLayout layout;
    public long startTime;
    public long lastFrameTime;
    public int totalOffset;
    public float velocity;

    public FlingRunnable(SmartRefreshLayout layout, float velocity) {
        this.layout = layout;
        this.startTime = 0;
        this.lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
        this.velocity = velocity;
        // totalOffset starts at the current offset and accumulates each frame's step.
        this.totalOffset = layout.H3NnV;
    }

    @Override
    public void run() {
        SmartRefreshLayout sl = layout;
        if (sl.M_3 == this && !sl.E.eXYNY) {
            long currentFrameTime = AnimationUtils.currentAnimationTimeMillis();
            // t counts the time since startTime in 100 ms units. The velocity is multiplied by
            // 0.98^t and stored, then scaled by the frame interval, so a decayed 2000 px/s over 16
            // ms gives a 32 px step.
            float t = (currentFrameTime - startTime) * 1f / (1000f / 10);
            float velocityLocal = (velocity = (float) (velocity * Math.pow(0.98f, t)))
                    * (currentFrameTime - lastFrameTime) * 1f / 1000;
            // A step of 1 px or less ends the fling and releases M_3.
            if (Math.abs(velocityLocal) > 1) {
                lastFrameTime = currentFrameTime;
                totalOffset += velocityLocal;
                // A positive product means the new offset lies on the same side of zero as the
                // current one, so the layout keeps moving and the next frame is posted 10 ms
                // later.
                if (sl.H3NnV * totalOffset > 0) {
                    sl.C.wXGCQ(totalOffset, true);
                    sl.postDelayed(this, 10);
                    return;
                } else {
                    sl.M_3 = null;
                    sl.C.wXGCQ(0, true);
                    // Only these five view types receive the leftover velocity; any other content
                    // view ignores it.
                    View view = sl.z.BrateBex;
                    if (view instanceof ScrollView) {
                        ((ScrollView) view).fling((int) -velocity);
                    } else if (view instanceof AbsListView) {
                        ((AbsListView) view).fling((int) -velocity);
                    } else if (view instanceof WebView) {
                        ((WebView) view).flingScroll(0, (int) -velocity);
                    } else if (view instanceof NestedScrollView) {
                        ((NestedScrollView) view).fling((int) -velocity);
                    } else if (view instanceof RecyclerView) {
                        ((RecyclerView) view).fling(0, (int) -velocity);
                    }
                    if (sl.J && velocityLocal > 0) {
                        sl.J = false;
                        return;
                    }
                }
            } else {
                sl.M_3 = null;
            }
        }
    }
}
