/*
 * Wraps the root of divider_left_18 as a ViewBinding. With no child views, bind just stores
 * whatever view it receives, and inflate adds optional attaching.
 */
package me.velraren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import me.velraren.awsl.R;

/**
 * Binds divider_left_18.xml, a divider line indented 18dp on the left.
 */
public final class DividerLeft18Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  public DividerLeft18Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerLeft18Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes produce no LayoutParams until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerLeft18Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_left_18, parent, false);
    // Attaching is done by hand after inflating with attach false; a true flag with a null parent
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static DividerLeft18Binding bind(@NonNull View rootView) {
    // No lookups happen here, so any view is accepted.
    return new DividerLeft18Binding((View) rootView);
  }
}
