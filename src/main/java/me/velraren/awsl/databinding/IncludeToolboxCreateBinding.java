/*
 * Binds the toolbox's effect actions: five ToolboxItemView entries under a ConstraintLayout root.
 * Both inflate overloads pass the inflated root to bind. bind looks up the five in a fixed order
 * and builds the binding only when all exist; otherwise it throws NullPointerException naming the
 * first id not found.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;
import me.velraren.awsl.ui.wallpaper.ToolboxItemView;

/**
 * Binds include_toolbox_create.xml, the effect actions of the toolbox.
 */
public final class IncludeToolboxCreateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolboxItemView flipItem;

  @NonNull
  public final ToolboxItemView gradientItem;

  @NonNull
  public final ToolboxItemView h2Item;

  @NonNull
  public final ToolboxItemView obliqueMaskItem;

  @NonNull
  public final ToolboxItemView rotateItem;

  /**
   * All five item parameters share one type, so the compiler cannot catch a swapped argument. bind
   * passes them in this alphabetical order, not in its lookup order.
   */
  public IncludeToolboxCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolboxItemView flipItem, @NonNull ToolboxItemView gradientItem,
      @NonNull ToolboxItemView h2Item, @NonNull ToolboxItemView obliqueMaskItem,
      @NonNull ToolboxItemView rotateItem) {
    this.rootView = rootView;
    this.flipItem = flipItem;
    this.gradientItem = gradientItem;
    this.h2Item = h2Item;
    this.obliqueMaskItem = obliqueMaskItem;
    this.rotateItem = rotateItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolboxCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolboxCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A parent with attach false lets the inflater give the root layout params for that parent
    // without adding it. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.include_toolbox_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static IncludeToolboxCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // Lookup starts at h2_item. If h2_item and flip_item are both absent, the block breaks at
      // once and the message names h2_item; the other four lookups never run.
      id = R.id.h2_item;
      ToolboxItemView h2Item = ViewBindings.findChildViewById(rootView, id);
      if (h2Item == null) {
        break missingId;
      }

      id = R.id.gradient_item;
      ToolboxItemView gradientItem = ViewBindings.findChildViewById(rootView, id);
      if (gradientItem == null) {
        break missingId;
      }

      id = R.id.oblique_mask_item;
      ToolboxItemView obliqueMaskItem = ViewBindings.findChildViewById(rootView, id);
      if (obliqueMaskItem == null) {
        break missingId;
      }

      id = R.id.rotate_item;
      ToolboxItemView rotateItem = ViewBindings.findChildViewById(rootView, id);
      if (rotateItem == null) {
        break missingId;
      }

      id = R.id.flip_item;
      ToolboxItemView flipItem = ViewBindings.findChildViewById(rootView, id);
      if (flipItem == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check. A root of another type passes every lookup
      // and then throws ClassCastException.
      return new IncludeToolboxCreateBinding((ConstraintLayout) rootView, flipItem, gradientItem,
          h2Item, obliqueMaskItem, rotateItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
