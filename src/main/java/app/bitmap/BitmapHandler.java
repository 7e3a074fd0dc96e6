/*
 * Contract for checking whether a bitmap is usable, releasing it, and setting it with a flag.
 */
package app.bitmap;

import android.graphics.Bitmap;

public interface BitmapHandler {

    boolean isUsable(Bitmap bitmap);

    void release(Bitmap bitmap);

    void setBitmap(Bitmap bitmap, boolean flag);
}
