/*
 * Reports whether a play time in nanoseconds has reached or passed the animation's duration; yTHXZ
 * forwards to nlaQ2.
 */
package androidx.compose.animation.core;

public abstract class nlaQ2_2 {
    public static boolean nlaQ2(Animation animation, long j) {
        return j >= animation.getDurationNanos();
    }

    public static boolean yTHXZ(Animation animation, long j) {
        return nlaQ2(animation, j);
    }
}
