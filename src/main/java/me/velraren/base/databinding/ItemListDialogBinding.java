package me.velraren.base.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding that keeps no views; callers must handle a null root.
 */
public final class ItemListDialogBinding implements ViewBinding {
  // No root view is kept for this layout.
  @Override
  public final View getRoot() {
    return null;
  }
}
