package me.velraren.awsl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.velraren.awsl.ui.wallpaper.ToolboxItemView;

/**
 * Only rootView is stored. The five item views are accepted but have no fields.
 */
public final class IncludeToolboxCreateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public IncludeToolboxCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolboxItemView itemOne, @NonNull ToolboxItemView itemTwo,
      @NonNull ToolboxItemView itemThree, @NonNull ToolboxItemView itemFour,
      @NonNull ToolboxItemView itemFive) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
