/*
 * Binds the explore screen's layout: a list, a refresh layout, and an included toolbar shadow that
 * gets a nested binding of its own. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up each child in a fixed order and constructs the binding only when all of them
 * are found; otherwise it throws, naming the first one missing.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import me.velraren.awsl.R;

/**
 * Binds explore_activity.xml: the explore list in its refresh layout and the toolbar shadow.
 */
public final class ExploreActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ToolbarShadowBinding toolbarShadow;

  public ExploreActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ToolbarShadowBinding toolbarShadow) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbarShadow = toolbarShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for parent's type without
    // adding it. A true attachToParent then relies on parent being non-null.
    View root = inflater.inflate(R.layout.explore_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ExploreActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is named. If both refresh_layout and recycler_view are
      // absent, the block breaks at the first lookup and the message names refresh_layout.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The include is found as a plain View by its id and then wrapped by
      // ToolbarShadowBinding.bind. Only the absence of the include itself is reported through this
      // method's message.
      id = R.id.toolbar_shadow;
      View toolbarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadowView == null) {
        break missingId;
      }
      ToolbarShadowBinding toolbarShadow = ToolbarShadowBinding.bind(toolbarShadowView);

      return new ExploreActivityBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          toolbarShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
