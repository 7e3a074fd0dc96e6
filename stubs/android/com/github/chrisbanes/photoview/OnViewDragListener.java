// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): its OnViewDragListener interface.
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
