/*
 * Kotlin Function1 that passes its HashMap argument, with the captured WorkSpecDao_Impl, to one of
 * two static helpers on that class and returns the result; mode 0 calls yTHXZ, others nlaQ2.
 */
package androidx.work.impl.model;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class D0WjR_2 implements Function1 {
    public final WorkSpecDao_Impl H3NnV;
    // Selects which WorkSpecDao_Impl mapping invoke() runs.
    public final int wfieo;

    public D0WjR_2(WorkSpecDao_Impl workSpecDao_Impl, int i) {
        this.wfieo = i;
        this.H3NnV = workSpecDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.wfieo) {
            case 0:
                return WorkSpecDao_Impl.yTHXZ(this.H3NnV, (HashMap) obj);
            default:
                return WorkSpecDao_Impl.nlaQ2(this.H3NnV, (HashMap) obj);
        }
    }
}
