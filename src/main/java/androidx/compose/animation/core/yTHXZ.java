/*
 * Easing whose curve is picked by an integer tag fixed at construction; transform dispatches on
 * that tag to one of the EasingFunctionsKt curves.
 */
package androidx.compose.animation.core;

public final class yTHXZ implements Easing {
    public final int nlaQ2;

    public yTHXZ(int i) {
        this.nlaQ2 = i;
    }

    @Override // androidx.compose.animation.core.Easing
    public final float transform(float f) {
        // nlaQ2 selects which easing curve this instance stands for
        switch (this.nlaQ2) {
            case 0:
                return EasingFunctionsKt.nlaQ2(f);
            case 1:
                return EasingFunctionsKt.D0WjR(f);
            case 2:
                return EasingFunctionsKt.dQfJj(f);
            case 3:
                return EasingFunctionsKt.yTHXZ(f);
            case 4:
                return EasingFunctionsKt.H3NnV(f);
            case 5:
                return EasingFunctionsKt.wfieo(f);
            // Any tag outside 0 to 5, negative values included, falls back to the EasingKt
            // function.
            default:
                return EasingKt.nlaQ2(f);
        }
    }
}
