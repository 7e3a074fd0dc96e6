/*
 * Runnable whose behaviour is fixed by the constructor used. One form settles a
 * NetworkChangeTask's refresh layout: it either animates the offset H3NnV to a target or snaps it
 * to 0. The other form drains a shared queue on the calling thread. In the settle form, every
 * branch ends by firing an AnimEndListener, either when the animator finishes or at once when no
 * animator was made.
 */
package refresh.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.LinkedBlockingQueue;

import refresh.constant.RefreshState;
import refresh.content.AppBarState;

// mode 0: 根据当前偏移量决定回弹动画；mode 1: 从队列中最多取出 count 个任务依次执行
public final class AnimatorTask implements Runnable {

    public final int mode;
    public final Object target;
    public final int count;

    public AnimatorTask(NetworkChangeTask target, int count) {
        this.mode = 0;
        this.target = target;
        this.count = count;
    }

    public AnimatorTask(int count, LinkedBlockingQueue queue) {
        this.mode = 1;
        this.count = count;
        this.target = queue;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                NetworkChangeTask self = (NetworkChangeTask) target;
                final SmartRefreshLayout sl1 = (SmartRefreshLayout) self.layout;

                AppBarState barState = null;
                // A bar state is looked up only when b is set and count is negative.
                if (sl1.b && count < 0) {
                    barState = sl1.z.wfieo(sl1.H3NnV);
                }

                if (barState != null) {
                    // A zero-to-zero animator is pushed through the bar state's update callback
                    // before the offset changes.
                    barState.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                }
                final AnimEndListener listener = new AnimEndListener(this, 1);
                Animator animator = null;
                // A positive offset animates back to 0. A zero offset, or a found bar state,
                // cancels N and jumps to 0 without animating.
                if (sl1.H3NnV > 0) {
                    animator = sl1.C.qgO2P(0);
                } else if (barState != null || sl1.H3NnV == 0) {
                    if (sl1.N != null) {
                        sl1.N.cancel();
                        sl1.N = null;
                    }
                    sl1.C.wXGCQ(0, false);
                    sl1.prO7M();
                } else if (self.reset && sl1.RBQ2T) {
                    //如果代码执行到这里，说明RBQ2T为true
                    if (sl1.H3NnV < -sl1.q) {
                        animator = sl1.C.qgO2P(-sl1.q);
                    } else {
                        sl1.DaD9s(RefreshState.None);
                    }
                } else {
                    animator = sl1.C.qgO2P(0);
                }
                if (animator != null) {
                    animator.addListener(listener);
                } else {
                    // With no animator the listener runs immediately with a null argument, so its
                    // end logic must not depend on the animation object.
                    listener.onAnimationEnd(null);
                }
                break;
            default:
                // poll does not block, so an empty queue ends the loop early and fewer than count
                // tasks may run.
                for (int i = 0; i < count; i++) {
                    Runnable pool = ((LinkedBlockingQueue<Runnable>) target).poll();
                    if (pool == null) {
                        break;
                    }
                    pool.run();
                }
        }
    }
}
