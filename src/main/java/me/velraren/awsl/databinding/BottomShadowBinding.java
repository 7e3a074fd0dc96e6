/*
 * Wraps a layout whose root is its only bound view, so bind accepts any view and needs no lookup.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import me.velraren.awsl.R;

/**
 * Binds bottom_shadow.xml, a single shadow view above the bottom navigation.
 */
public final class BottomShadowBinding implements ViewBinding {
  /**
   * Typed as a plain View, so getRoot offers no narrower type.
   */
  @NonNull
  public final View rootView;

  public BottomShadowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached. With attachToParent true, it is added to the parent
    // afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.bottom_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static BottomShadowBinding bind(@NonNull View rootView) {
    // No children are looked up, so nothing here can report a missing id.
    return new BottomShadowBinding((View) rootView);
  }
}
