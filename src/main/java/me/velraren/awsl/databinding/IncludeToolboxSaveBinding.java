package me.velraren.awsl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.velraren.awsl.ui.wallpaper.ToolboxItemView;

/**
 * Keeps itemOne, itemTwo and itemThree. itemFour is accepted but not stored.
 */
public final class IncludeToolboxSaveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolboxItemView itemOne;

  @NonNull
  public final ToolboxItemView itemThree;

  @NonNull
  public final ToolboxItemView itemTwo;

  /**
   * The parameter order runs one, three, two, four. Pass arguments to match.
   */
  public IncludeToolboxSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolboxItemView itemOne, @NonNull ToolboxItemView itemThree,
      @NonNull ToolboxItemView itemTwo, @NonNull ToolboxItemView itemFour) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
