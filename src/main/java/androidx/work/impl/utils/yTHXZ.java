/*
 * Runnable that holds a WorkDatabase, a string key and a WorkManagerImpl and, when run, hands all
 * three to a static cancel helper chosen by the mode. The two helpers take the same arguments in
 * the same order.
 */
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

public final class yTHXZ implements Runnable {
    public final WorkDatabase H3NnV;
    // 0 cancels work by tag, otherwise by the given name.
    public final int wfieo;
    public final WorkManagerImpl t0rlh;
    public final String BrateBex;

    public yTHXZ(WorkDatabase workDatabase, String str, WorkManagerImpl workManagerImpl, int i) {
        this.wfieo = i;
        this.H3NnV = workDatabase;
        this.BrateBex = str;
        this.t0rlh = workManagerImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.wfieo) {
            case 0:
                CancelWorkRunnable$forTag$1.nlaQ2(this.H3NnV, this.BrateBex, this.t0rlh);
                return;
            default:
                // Every nonzero mode, not just 1, takes this branch.
                CancelWorkRunnable.nlaQ2(this.H3NnV, this.BrateBex, this.t0rlh);
                return;
        }
    }
}
