/*
 * Runnable that forwards to one of two static RoomTrackingLiveData methods, passing the captured
 * instance; mode 0 calls yTHXZ and any other value calls nlaQ2.
 */
package androidx.room;

public final class BrateBex_2 implements Runnable {
    // Selects which RoomTrackingLiveData callback run() invokes.
    public final int wfieo;
    public final RoomTrackingLiveData H3NnV;

    public BrateBex_2(RoomTrackingLiveData roomTrackingLiveData, int i) {
        this.wfieo = i;
        this.H3NnV = roomTrackingLiveData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.wfieo) {
            case 0:
                RoomTrackingLiveData.yTHXZ(this.H3NnV);
                return;
            default:
                RoomTrackingLiveData.nlaQ2(this.H3NnV);
                return;
        }
    }
}
