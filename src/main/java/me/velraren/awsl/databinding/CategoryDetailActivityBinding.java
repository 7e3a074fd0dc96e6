/*
 * Wraps the category detail layout: a ConstraintLayout holding a header image, toolbar, count
 * text, wallpaper list and an included toolbar shadow bound through ToolbarShadowBinding. inflate
 * hands the inflated root to bind. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds category_detail_activity.xml: the blurred header image, the toolbar and the wallpaper list.
 */
public final class CategoryDetailActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A binding built from the toolbar_shadow view, rather than a view itself.
   */
  @NonNull
  public final ToolbarShadowBinding toolbarShadow;

  @NonNull
  public final RecyclerView wallpaperRv;

  public CategoryDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView countTv, @NonNull Toolbar toolbar,
      @NonNull ToolbarShadowBinding toolbarShadow, @NonNull RecyclerView wallpaperRv) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.countTv = countTv;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
    this.wallpaperRv = wallpaperRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params, and attaching is done by addView, so the returned
    // root is the inflated layout.
    View root = inflater.inflate(R.layout.category_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static CategoryDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // Lookups run background_image, toolbar, count_tv, wallpaper_rv, then toolbar_shadow. When
    // several are missing, the earliest in this order is named.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.wallpaper_rv;
      RecyclerView wallpaperRv = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperRv == null) {
        break missingId;
      }

      id = R.id.toolbar_shadow;
      View toolbarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadowView == null) {
        break missingId;
      }
      // The shadow view is bound only after it is found, so ToolbarShadowBinding.bind never
      // receives null here.
      ToolbarShadowBinding toolbarShadow = ToolbarShadowBinding.bind(toolbarShadowView);

      // The constructor takes its views in a different order than the lookups. The root must be a
      // ConstraintLayout for the cast to hold.
      return new CategoryDetailActivityBinding((ConstraintLayout) rootView, backgroundImage,
          countTv, toolbar, toolbarShadow, wallpaperRv);
    }
    // A missing count_tv, for example, gives "Missing required view with ID: package:id/count_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
