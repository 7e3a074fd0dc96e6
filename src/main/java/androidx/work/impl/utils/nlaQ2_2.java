package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.UUID;

public final class nlaQ2_2 implements Runnable {
    public final Object BrateBex;
    public final WorkManagerImpl H3NnV;
    // 0 cancels all work, 1 cancels the work with the given id.
    public final int wfieo;

    public nlaQ2_2(WorkDatabase workDatabase, WorkManagerImpl workManagerImpl) {
        this.wfieo = 0;
        this.H3NnV = workManagerImpl;
        this.BrateBex = workDatabase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // BrateBex holds a WorkDatabase in mode 0 and a UUID in mode 1; the constructors fix the mode
        // so the casts match.
        switch (this.wfieo) {
            case 0:
                CancelWorkRunnable$forAll$1.nlaQ2((WorkDatabase) this.BrateBex, this.H3NnV);
                return;
            default:
                CancelWorkRunnable$forId$1.nlaQ2(this.H3NnV, (UUID) this.BrateBex);
                return;
        }
    }

    /**
     * The mode is fixed at 1 here, so run() casts BrateBex as a UUID.
     */
    public nlaQ2_2(WorkManagerImpl workManagerImpl, UUID uuid) {
        this.wfieo = 1;
        this.H3NnV = workManagerImpl;
        this.BrateBex = uuid;
    }
}
