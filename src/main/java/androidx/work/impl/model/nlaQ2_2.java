/*
 * Kotlin Function1 that passes its HashMap argument, with the captured RawWorkInfoDao_Impl, to one
 * of two static helpers on that class and returns the result; mode 0 calls yTHXZ, any other mode
 * nlaQ2.
 */
package androidx.work.impl.model;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class nlaQ2_2 implements Function1 {
    public final RawWorkInfoDao_Impl H3NnV;
    // Selects which RawWorkInfoDao_Impl mapping invoke() runs.
    public final int wfieo;

    public nlaQ2_2(RawWorkInfoDao_Impl rawWorkInfoDao_Impl, int i) {
        this.wfieo = i;
        this.H3NnV = rawWorkInfoDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.wfieo) {
            case 0:
                return RawWorkInfoDao_Impl.yTHXZ(this.H3NnV, (HashMap) obj);
            default:
                return RawWorkInfoDao_Impl.nlaQ2(this.H3NnV, (HashMap) obj);
        }
    }
}
