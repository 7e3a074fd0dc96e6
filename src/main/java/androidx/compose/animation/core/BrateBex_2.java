/*
 * Static helpers for finite vectorized animation specs: the infinite check always answers false,
 * and the end-velocity helper delegates to the shared vectorized-spec helper in wfieo.
 */
package androidx.compose.animation.core;

public abstract class BrateBex_2 {
    public static boolean dQfJj(VectorizedFiniteAnimationSpec vectorizedFiniteAnimationSpec) {
        return nlaQ2(vectorizedFiniteAnimationSpec);
    }

    public static boolean nlaQ2(VectorizedFiniteAnimationSpec vectorizedFiniteAnimationSpec) {
        // The result does not depend on the spec at all.
        return false;
    }

    public static AnimationVector yTHXZ(VectorizedFiniteAnimationSpec vectorizedFiniteAnimationSpec, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        return wfieo.nlaQ2(vectorizedFiniteAnimationSpec, animationVector, animationVector2, animationVector3);
    }
}
