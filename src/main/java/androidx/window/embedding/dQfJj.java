/*
 * Predicate over android.util.Pair values that delegates to a static EmbeddingAdapter check,
 * passing the captured adapter and set; mode 0 uses nlaQ2 and any other mode uses D0WjR.
 */
package androidx.window.embedding;

import android.util.Pair;

import java.util.Set;
import java.util.function.Predicate;

public final class dQfJj implements Predicate {
    public final EmbeddingAdapter yTHXZ;
    public final Set dQfJj;
    // Selects which EmbeddingAdapter check test() performs.
    public final int nlaQ2;

    public dQfJj(EmbeddingAdapter embeddingAdapter, Set set, int i) {
        this.nlaQ2 = i;
        this.yTHXZ = embeddingAdapter;
        this.dQfJj = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.nlaQ2) {
            case 0:
                // Any argument that is not a Pair throws ClassCastException here.
                return EmbeddingAdapter.nlaQ2(this.yTHXZ, this.dQfJj, (Pair) obj);
            default:
                return EmbeddingAdapter.D0WjR(this.yTHXZ, this.dQfJj, (Pair) obj);
        }
    }
}
