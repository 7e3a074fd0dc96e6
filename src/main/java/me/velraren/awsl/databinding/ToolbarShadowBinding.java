/*
 * Inflates the toolbar_shadow layout or wraps an existing view, storing it as the root with no
 * child fields. bind accepts any View, so this binding adds no checks; RankActivityBinding uses it
 * for its included shadow.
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
 * Binds toolbar_shadow.xml, a single shadow view under a toolbar.
 */
public final class ToolbarShadowBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ToolbarShadowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation; addView attaches afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ToolbarShadowBinding bind(@NonNull View rootView) {
    // No child lookups happen, so no missing-view exception can come from here; the cast to View
    // always succeeds.
    return new ToolbarShadowBinding((View) rootView);
  }
}
