/*
 * Callback interface with a single method that is handed a BitmapDrawable.
 */
package app.graphics.drawable;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapDrawableCallback {
    void onBitmapReady(BitmapDrawable bitmapDrawable);
}
