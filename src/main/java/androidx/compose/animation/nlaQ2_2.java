/*
 * BoundsTransform chosen by an integer tag: tag 0 uses the animate-bounds default spec, and any
 * other tag uses the shared-transition default. Both receive the two rectangles unchanged.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;

public final class nlaQ2_2 implements BoundsTransform {
    public final int nlaQ2;

    public nlaQ2_2(int i) {
        this.nlaQ2 = i;
    }

    @Override // androidx.compose.animation.BoundsTransform
    public final FiniteAnimationSpec transform(Rect rect, Rect rect2) {
        // nlaQ2 selects which default bounds transform this instance stands for
        switch (this.nlaQ2) {
            case 0:
                return AnimateBoundsModifierKt.nlaQ2(rect, rect2);
            default:
                return SharedTransitionScopeKt.nlaQ2(rect, rect2);
        }
    }
}
