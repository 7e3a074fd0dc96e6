/*
 * Forwards every touch event on the view to a GestureDetectorCompat and returns its result, which
 * tells Android whether the touch was consumed.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import me.velraren.awsl.ui.main.MainActivity;

public final class GestureTouchListener implements View.OnTouchListener {
  public final GestureDetectorCompat gestureDetector;

  public GestureTouchListener(GestureDetectorCompat gestureDetector) {
    this.gestureDetector = gestureDetector;
  }

  @Override public final boolean onTouch(View view, MotionEvent motionEvent) {
    int i = MainActivity.DEFAULT_SCROLL_MODE;
    return gestureDetector.onTouchEvent(motionEvent);
  }
}
