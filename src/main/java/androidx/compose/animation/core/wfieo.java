/*
 * Computes the velocity a vectorized animation spec has when it finishes; yTHXZ simply forwards to
 * nlaQ2.
 */
package androidx.compose.animation.core;

public abstract class wfieo {
    public static AnimationVector yTHXZ(VectorizedAnimationSpec vectorizedAnimationSpec, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        return nlaQ2(vectorizedAnimationSpec, animationVector, animationVector2, animationVector3);
    }

    public static AnimationVector nlaQ2(VectorizedAnimationSpec vectorizedAnimationSpec, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        // The duration comes from the spec using the same three vectors and is then used as the
        // play time, so the velocity is sampled at the final instant.
        return vectorizedAnimationSpec.getVelocityFromNanos(vectorizedAnimationSpec.getDurationNanos(animationVector, animationVector2, animationVector3), animationVector, animationVector2, animationVector3);
    }
}
