/*
 * Inflates or wraps the rank_activity layout, exposing its RecyclerView and a nested
 * ToolbarShadowBinding for the included shadow view. bind checks rank_list first and then
 * toolbar_shadow, delegating the included view to ToolbarShadowBinding.bind, and throws naming
 * whichever id is missing.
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
import me.velraren.awsl.R;

/**
 * Binds rank_activity.xml: the list of rankings and the toolbar shadow.
 */
public final class RankActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final ToolbarShadowBinding toolbarShadow;

  public RankActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rankList,
      @NonNull ToolbarShadowBinding toolbarShadow) {
    this.rootView = rootView;
    this.rankList = rankList;
    this.toolbarShadow = toolbarShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_activity, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static RankActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.rank_list;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      // The include's id is looked up as a plain View, because the nested binding wraps it rather
      // than this class holding its type.
      id = R.id.toolbar_shadow;
      View toolbarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadowView == null) {
        break missingId;
      }
      // ToolbarShadowBinding.bind does no lookups of its own, so once the include is found this
      // step cannot fail for a missing child.
      ToolbarShadowBinding toolbarShadow = ToolbarShadowBinding.bind(toolbarShadowView);

      // rootView must be a LinearLayout for this cast to succeed.
      return new RankActivityBinding((LinearLayout) rootView, rankList, toolbarShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
