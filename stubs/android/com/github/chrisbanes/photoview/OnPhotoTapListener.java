// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): its OnPhotoTapListener interface.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
