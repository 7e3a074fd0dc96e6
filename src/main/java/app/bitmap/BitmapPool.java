/*
 * Contract for a pool that creates, obtains and recycles bitmaps of a given size and
 * configuration, with an adjustable cache size.
 */
package app.bitmap;

import android.graphics.Bitmap;

public interface BitmapPool {
    void recycle(Bitmap bitmap);

    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void setCacheSize(int size);

    Bitmap obtainBitmap(int width, int height, Bitmap.Config config);
}
