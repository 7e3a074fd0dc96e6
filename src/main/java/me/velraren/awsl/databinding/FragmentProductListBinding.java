/*
 * Binds the product list layout: a refresh layout and a list view. Only bind is offered, so the
 * caller inflates the layout elsewhere and passes its root here.
 */
package me.velraren.awsl.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds fragment_product_list.xml: the product grid inside its refresh layout.
 */
public final class FragmentProductListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView contentRv;

  public FragmentProductListBinding(@NonNull View rootView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView contentRv) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.contentRv = contentRv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Both children must be present, or this throws naming the missing one.
   */
  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // Nested ifs do the work of a labelled block. id holds whichever lookup ran last, so a missing
    // refresh_layout is the name reported even though contentRv was never tried.
    int id = R.id.refresh_layout;
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout != null) {
      id = R.id.contentRv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv != null) {
        // The root is kept as a plain View, so no cast is made and a root of any type is accepted.
        return new FragmentProductListBinding(rootView, refreshLayout, contentRv);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
