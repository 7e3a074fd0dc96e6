/*
 * Self-posting 10 ms step that springs a refresh layout's offset with a decaying velocity, then
 * eases the offset to targetOffset. The constructor posts the first step, so creating an instance
 * starts it. Steps act only while the layout's M_3 is this instance and E.eXYNY is false.
 */
package refresh.anim;

import android.content.res.Resources;
import android.view.animation.AnimationUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SpringBounce implements Runnable {
    public final SmartRefreshLayout layout;
    public long lastTime;
    public final int targetOffset;
    public int bounceCount;
    public float moved;
    public float velocity;

    public SpringBounce(SmartRefreshLayout layout, float velocity, int targetOffset) {
        this.layout = layout;
        this.bounceCount = 0;
        this.moved = 0;
        this.velocity = velocity;
        this.targetOffset = targetOffset;
        this.lastTime = AnimationUtils.currentAnimationTimeMillis();
        layout.postDelayed(this, 10);
    }

    @Override
    public void run() {
        SmartRefreshLayout sl = layout;
        if (sl.M_3 == this && !sl.E.eXYNY) {
            if (Math.abs(sl.H3NnV) >= Math.abs(targetOffset)) {
                if (targetOffset != 0) {
                    // The decay grows with each step as the factor raised to twice bounceCount.
                    // Once the offset reaches the target's magnitude the factor is 0.45, or 0.85
                    // for a zero target; before that it is 0.95, so the third step multiplies by
                    // 0.95^6, about 0.735.
                    velocity = (float) (velocity * Math.pow(0.45f, ++bounceCount * 2));
                } else {
                    velocity = (float) (velocity * Math.pow(0.85f, ++bounceCount * 2));
                }
            } else {
                velocity = (float) (velocity * Math.pow(0.95f, ++bounceCount * 2));
            }
            float velocityLocal;
            long currTime = AnimationUtils.currentAnimationTimeMillis();
            if (Math.abs(velocityLocal = velocity * (currTime - lastTime) * 1f / 1000) >= 1) {
                lastTime = currTime;
                moved += velocityLocal;
                // moved is the running total passed to qgO2P, not the per-frame delta.
                sl.qgO2P(moved);
                sl.postDelayed(this, 10);
            } else {
                sl.M_3 = null;
                if (Math.abs(sl.H3NnV) >= Math.abs(targetOffset)) {
                    // The duration is 10 ms per density-independent pixel left, clamped to 30 to
                    // 100 units: a 50 dp gap gives 500 ms, 5 dp gives 300 ms and 200 dp gives 1000
                    // ms. It only runs once the offset has reached the target's magnitude.
                    int duration = 10 * Math.min(Math.max((int) (Math.abs(sl.H3NnV - targetOffset)
                            / Resources.getSystem().getDisplayMetrics().density), 30), 100);
                    sl.BrateBex(targetOffset, 0, sl.ObJNB, duration);
                }
            }
        }
    }
}
