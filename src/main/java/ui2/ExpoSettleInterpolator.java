/*
 * Animation curve built on an exponential ease-out and rescaled so that input 1 maps to 1 while
 * input 0 stays 0.
 */
package ui2;

import android.view.animation.Interpolator;

import ui.support.UiHelpers;

public final class ExpoSettleInterpolator implements Interpolator {
    public static final float normScale;
    public static final float normOffset;

    static {

        normScale = 1f / easeOut(1f);
        // Uses normScale, so it must come second, and it holds whatever float rounding remains at
        // t = 1.
        normOffset = 1f - easeOut(1f) * normScale;

    }

    public static float easeOut(float t) {
        final float steepness = 8f;
        final float shift = 1;
        float currentIteration = steepness * t;
        float result;
        if (currentIteration < shift) {

            // For example, t = 0.0625 gives x = 0.5, and 0.5 - (1 - e^-0.5) ≈ 0.107.
            result = currentIteration - (shift - (float) Math.exp(-currentIteration));
        } else {

            // 1 - e^-1 and e^-1
            result = UiHelpers.scaleOffset(
                    1,
                    (float) Math.exp(shift - currentIteration),
                    0.63212055f,
                    0.36787945f);
        }
        return result;
    }

    @Override
    public final float getInterpolation(float t) {
        float result = normScale * easeOut(t);
        // Adding the offset only to positive results keeps t = 0 at exactly 0.
        if (result > 0) {
            result += normOffset;
        }
        return result;
    }
}
