/*
 * Binds the toolbox's save actions: four ToolboxItemView entries under a ConstraintLayout root.
 * Both inflate overloads end in bind, which finds origin_item, current_item, love_item and
 * sjk_item in that order. It constructs the binding only when all four are present; otherwise it
 * throws NullPointerException naming the first id that failed.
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
 * Binds include_toolbox_save.xml, the save actions of the toolbox.
 */
public final class IncludeToolboxSaveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolboxItemView currentItem;

  @NonNull
  public final ToolboxItemView loveItem;

  @NonNull
  public final ToolboxItemView originItem;

  @NonNull
  public final ToolboxItemView sjkItem;

  /**
   * The four items share a type and arrive in alphabetical field order, so the call in bind must
   * keep positions matched; the compiler would accept a swap.
   */
  public IncludeToolboxSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolboxItemView currentItem, @NonNull ToolboxItemView loveItem,
      @NonNull ToolboxItemView originItem, @NonNull ToolboxItemView sjkItem) {
    this.rootView = rootView;
    this.currentItem = currentItem;
    this.loveItem = loveItem;
    this.originItem = originItem;
    this.sjkItem = sjkItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolboxSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolboxSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false sizes the root for parent's layout but leaves it
    // unattached. A true attachToParent relies on parent not being null.
    View root = inflater.inflate(R.layout.include_toolbox_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static IncludeToolboxSaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // If current_item and sjk_item are both missing, the block breaks at current_item, the
      // second lookup, and the message names it.
      id = R.id.origin_item;
      ToolboxItemView originItem = ViewBindings.findChildViewById(rootView, id);
      if (originItem == null) {
        break missingId;
      }

      id = R.id.current_item;
      ToolboxItemView currentItem = ViewBindings.findChildViewById(rootView, id);
      if (currentItem == null) {
        break missingId;
      }

      id = R.id.love_item;
      ToolboxItemView loveItem = ViewBindings.findChildViewById(rootView, id);
      if (loveItem == null) {
        break missingId;
      }

      id = R.id.sjk_item;
      ToolboxItemView sjkItem = ViewBindings.findChildViewById(rootView, id);
      if (sjkItem == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other type throws ClassCastException.
      return new IncludeToolboxSaveBinding((ConstraintLayout) rootView, currentItem, loveItem,
          originItem, sjkItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
