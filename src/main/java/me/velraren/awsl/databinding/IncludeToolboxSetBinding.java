/*
 * Binds the toolbox's set-as-wallpaper actions: four ToolboxItemView entries under a
 * ConstraintLayout root. Both inflate overloads pass the root to bind. bind resolves home_item,
 * lock_item, both_item and home_fix_item in that order, and builds the binding only when every one
 * is found; otherwise it throws NullPointerException with the first missing id's name.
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
 * Binds include_toolbox_set.xml, the set-as-wallpaper actions of the toolbox.
 */
public final class IncludeToolboxSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolboxItemView bothItem;

  @NonNull
  public final ToolboxItemView homeFixItem;

  @NonNull
  public final ToolboxItemView homeItem;

  @NonNull
  public final ToolboxItemView lockItem;

  /**
   * The parameters follow alphabetical field order while bind looks the items up in another order.
   * All four are ToolboxItemView, so a misplaced argument compiles unnoticed.
   */
  public IncludeToolboxSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolboxItemView bothItem, @NonNull ToolboxItemView homeFixItem,
      @NonNull ToolboxItemView homeItem, @NonNull ToolboxItemView lockItem) {
    this.rootView = rootView;
    this.bothItem = bothItem;
    this.homeFixItem = homeFixItem;
    this.homeItem = homeItem;
    this.lockItem = lockItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolboxSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolboxSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent and attach false gives layout params for parent's type without
    // attaching. When attachToParent is true, parent must be non-null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.include_toolbox_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static IncludeToolboxSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // With lock_item and home_fix_item both absent, the block breaks at lock_item, the earlier
      // lookup, and reports that name.
      id = R.id.home_item;
      ToolboxItemView homeItem = ViewBindings.findChildViewById(rootView, id);
      if (homeItem == null) {
        break missingId;
      }

      id = R.id.lock_item;
      ToolboxItemView lockItem = ViewBindings.findChildViewById(rootView, id);
      if (lockItem == null) {
        break missingId;
      }

      id = R.id.both_item;
      ToolboxItemView bothItem = ViewBindings.findChildViewById(rootView, id);
      if (bothItem == null) {
        break missingId;
      }

      id = R.id.home_fix_item;
      ToolboxItemView homeFixItem = ViewBindings.findChildViewById(rootView, id);
      if (homeFixItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all lookups pass.
      return new IncludeToolboxSetBinding((ConstraintLayout) rootView, bothItem, homeFixItem,
          homeItem, lockItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
