/*
 * MarqueeSpacing that stores a float and an integer tag. calculateSpacing passes the float, the
 * density and both int arguments to one of two spacing functions, chosen by the tag.
 */
package androidx.compose.foundation;

import androidx.compose.ui.unit.Density;

public final class yTHXZ implements MarqueeSpacing {
    public final int nlaQ2;
    public final float yTHXZ;

    public yTHXZ(float f, int i) {
        this.nlaQ2 = i;
        this.yTHXZ = f;
    }

    @Override // androidx.compose.foundation.MarqueeSpacing
    public final int calculateSpacing(Density density, int i, int i2) {
        switch (this.nlaQ2) {
            case 0:
                return BasicMarqueeKt.nlaQ2(this.yTHXZ, density, i, i2);
            // Any tag other than 0 uses the Companion function.
            default:
                return MarqueeSpacing.Companion.nlaQ2(this.yTHXZ, density, i, i2);
        }
    }
}
