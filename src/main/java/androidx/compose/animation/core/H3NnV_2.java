/*
 * Static helpers for duration-based vectorized specs, whose running time is fixed by delay plus
 * duration. The infinite check reuses the finite-spec helper, the end-velocity helper reuses
 * wfieo, and yTHXZ forwards to the duration computation.
 */
package androidx.compose.animation.core;

public abstract class H3NnV_2 {
    public static boolean D0WjR(VectorizedDurationBasedAnimationSpec vectorizedDurationBasedAnimationSpec) {
        return BrateBex_2.nlaQ2(vectorizedDurationBasedAnimationSpec);
    }

    public static AnimationVector dQfJj(VectorizedDurationBasedAnimationSpec vectorizedDurationBasedAnimationSpec, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        return wfieo.nlaQ2(vectorizedDurationBasedAnimationSpec, animationVector, animationVector2, animationVector3);
    }

    public static long nlaQ2(VectorizedDurationBasedAnimationSpec vectorizedDurationBasedAnimationSpec, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        // The vectors are ignored. The int millisecond sum is promoted to long and multiplied by
        // one million, so a 100 ms delay plus 300 ms duration gives 400,000,000 ns.
        return (vectorizedDurationBasedAnimationSpec.getDelayMillis() + vectorizedDurationBasedAnimationSpec.getDurationMillis()) * 1000000L;
    }

    public static long yTHXZ(VectorizedDurationBasedAnimationSpec vectorizedDurationBasedAnimationSpec, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        return nlaQ2(vectorizedDurationBasedAnimationSpec, animationVector, animationVector2, animationVector3);
    }
}
