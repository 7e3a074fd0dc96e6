/*
 * Shared Lazy built from MainHandlerProvider.INSTANCE; mode NONE adds no locking around its first
 * computation.
 */
package app.painter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyHolder {

    public static final Lazy lazyValue = LazyKt.lazy(LazyThreadSafetyMode.NONE, MainHandlerProvider.INSTANCE);
}
