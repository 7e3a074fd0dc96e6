package me.velraren.awsl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.velraren.awsl.ui.wallpaper.ToolboxItemView;

/**
 * Of the four item views, only itemTwo is kept.
 */
public final class IncludeToolboxSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolboxItemView itemTwo;

  public IncludeToolboxSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolboxItemView itemOne, @NonNull ToolboxItemView itemThree,
      @NonNull ToolboxItemView itemTwo, @NonNull ToolboxItemView itemFour) {
    this.rootView = rootView;
    this.itemTwo = itemTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
