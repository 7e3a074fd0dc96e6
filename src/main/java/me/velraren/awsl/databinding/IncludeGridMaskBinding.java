/*
 * Wraps a ConstraintLayout root in a ViewBinding with no child fields; it offers no inflate or
 * bind, so callers build it through the constructor.
 */
package me.velraren.awsl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IncludeGridMaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public IncludeGridMaskBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
