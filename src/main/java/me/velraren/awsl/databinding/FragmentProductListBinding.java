package me.velraren.awsl.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * No views are bound here, and getRoot returns null.
 */
public final class FragmentProductListBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
