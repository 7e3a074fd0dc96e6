/*
 * Predicate that checks its argument against the captured set through a static EmbeddingAdapter
 * method; callers must pass an Intent in mode 0 and an Activity otherwise, or the cast fails.
 */
package androidx.window.embedding;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;
import java.util.function.Predicate;

public final class nlaQ2_2 implements Predicate {
    // Selects whether test() checks an Intent or an Activity.
    public final int nlaQ2;
    public final Set yTHXZ;

    public nlaQ2_2(Set set, int i) {
        this.nlaQ2 = i;
        this.yTHXZ = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.nlaQ2) {
            case 0:
                return EmbeddingAdapter.dQfJj(this.yTHXZ, (Intent) obj);
            default:
                return EmbeddingAdapter.yTHXZ(this.yTHXZ, (Activity) obj);
        }
    }
}
