/*
 * Binds the main content screen: a coordinator root whose tree holds an app bar, a toolbar, two
 * image views, a locate container, a refresh layout, the wallpaper grid, a worker card, an
 * included bottom shadow and bottom navigation. Both inflate overloads hand the root to bind. bind
 * checks ten children in a fixed order and builds the binding only when all are present; otherwise
 * it throws NullPointerException naming the first missing id. The constructor then derives two
 * more fields: recyclerView as an alias of gridView, and textView, found inside workerCard.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import me.velraren.awsl.R;

/**
 * Binds include_main_content.xml: the toolbar, the wallpaper grid in its refresh layout and the bottom bar.
 */
public final class IncludeMainContentBinding implements ViewBinding {
  /**
   * The coordinator root. getRoot returns it, and the cast in bind requires the inflated root to
   * be of this type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView bottomGlassIv;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final BottomShadowBinding bottomShadow;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final FrameLayout locateContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialCardView workerCard;

  /** The countdown text inside workerCard. */
  @NonNull
  public final TextView textView;

  /** The same view as gridView; some callers read it under this name. */
  @NonNull
  public final RecyclerView recyclerView;

  public IncludeMainContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView bottomGlassIv,
      @NonNull BottomNavigationView bottomNav, @NonNull BottomShadowBinding bottomShadow,
      @NonNull RecyclerView gridView, @NonNull ImageView ivBlur,
      @NonNull FrameLayout locateContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull MaterialCardView workerCard) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomGlassIv = bottomGlassIv;
    this.bottomNav = bottomNav;
    this.bottomShadow = bottomShadow;
    this.gridView = gridView;
    this.ivBlur = ivBlur;
    this.locateContainer = locateContainer;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.workerCard = workerCard;
    // recyclerView and gridView hold one object, so an adapter set through either name serves the
    // same list.
    this.recyclerView = gridView;
    // Unlike the other fields, textView is not passed in. The constructor searches workerCard's
    // subtree for text_view, so this line depends on workerCard having been set above, and the
    // view lies outside bind's missing-view reporting.
    this.textView = workerCard.findViewById(R.id.text_view);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false builds layout params for parent's type while
    // leaving the root detached. attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.include_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static IncludeMainContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // Order decides the reported id. With both toolbar and bottom_nav missing, the block breaks
      // at toolbar, the fourth lookup, and names it.
      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.locate_container;
      FrameLayout locateContainer = ViewBindings.findChildViewById(rootView, id);
      if (locateContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.grid_view;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.worker_card;
      MaterialCardView workerCard = ViewBindings.findChildViewById(rootView, id);
      if (workerCard == null) {
        break missingId;
      }

      // The include is found as a plain View and passed to BottomShadowBinding.bind, so this
      // method reports only the absence of the include itself. The two lookups after it run only
      // if that call returns.
      id = R.id.bottom_shadow;
      View bottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowView == null) {
        break missingId;
      }
      BottomShadowBinding bottomShadow = BottomShadowBinding.bind(bottomShadowView);

      id = R.id.bottom_glass_iv;
      ImageView bottomGlassIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomGlassIv == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // The eleven arguments follow the constructor's alphabetical field order, not the lookup
      // order. bottomGlassIv and ivBlur are both ImageViews, so swapping them would still compile.
      return new IncludeMainContentBinding((CoordinatorLayout) rootView, appBarLayout,
          bottomGlassIv, bottomNav, bottomShadow, gridView, ivBlur, locateContainer, refreshLayout,
          toolbar, workerCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
