/*
 * Static helpers for float animation specs: computing the velocity at the moment an animation
 * finishes, and turning a spec into its vectorized form.
 */
package androidx.compose.animation.core;

public abstract class dQfJj {
    public static float D0WjR(FloatAnimationSpec floatAnimationSpec, float f, float f2, float f3) {
        return nlaQ2(floatAnimationSpec, f, f2, f3);
    }

    public static VectorizedFloatAnimationSpec dQfJj(FloatAnimationSpec floatAnimationSpec, TwoWayConverter twoWayConverter) {
        // The converter is not used; the spec is wrapped directly.
        return new VectorizedFloatAnimationSpec(floatAnimationSpec);
    }

    public static float nlaQ2(FloatAnimationSpec floatAnimationSpec, float f, float f2, float f3) {
        // Asks the spec for its duration with the same three float arguments, then samples the
        // velocity at that play time.
        return floatAnimationSpec.getVelocityFromNanos(floatAnimationSpec.getDurationNanos(f, f2, f3), f, f2, f3);
    }

    public static VectorizedFloatAnimationSpec wfieo(FloatAnimationSpec floatAnimationSpec, TwoWayConverter twoWayConverter) {
        return dQfJj(floatAnimationSpec, twoWayConverter);
    }

    public static VectorizedAnimationSpec yTHXZ(FloatAnimationSpec floatAnimationSpec, TwoWayConverter twoWayConverter) {
        // Unlike dQfJj, this goes through the spec's own vectorize method.
        return floatAnimationSpec.vectorize(twoWayConverter);
    }
}
