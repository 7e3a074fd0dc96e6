package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the main content views. bottomShadow is the binding of an included layout.
 */
public final class IncludeMainContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final BottomShadowBinding bottomShadow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View view;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Twelve arguments are stored one-to-one in the fields of the same names.
   */
  public IncludeMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView imageView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull BottomShadowBinding bottomShadow,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View topDivider, @NonNull View view, @NonNull Toolbar toolbar,
      @NonNull MaterialCardView cardView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.bottomNavigation = bottomNavigation;
    this.bottomShadow = bottomShadow;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topDivider = topDivider;
    this.view = view;
    this.toolbar = toolbar;
    this.cardView = cardView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
