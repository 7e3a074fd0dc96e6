/*
 * Table from LayoutDirection ordinal to a case number: Ltr maps to 1 and Rtl to 2.
 */
package app.painter;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutDirectionSwitchMap {

    // Case numbers for switches over LayoutDirection.
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection;

    static {
        // Sized from values() and indexed by ordinal, so the table stays correct if the enum's
        // declaration order changes.
        int[] map = new int[LayoutDirection.values().length];
        map[LayoutDirection.Ltr.ordinal()] = 1;
        map[LayoutDirection.Rtl.ordinal()] = 2;
        $SwitchMap$androidx$compose$ui$unit$LayoutDirection = map;
    }
}
