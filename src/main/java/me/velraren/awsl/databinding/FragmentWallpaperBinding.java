/*
 * Binds one page of the wallpaper pager: a touch layout, a constraint layout, an effect photo
 * view, a second photo view, a background image and a circular progress view, all in a tree with a
 * FrameLayout root. Both inflate overloads pass the inflated root to bind. bind looks up the six
 * children in a fixed order and constructs the binding only when all are present. The constructor
 * adds two aliases, effectPhotoView for wallpaperIv and container for rootView, so each of those
 * views can be reached under two names.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.chrisbanes.photoview.PhotoView;
import com.white.progressview.CircleProgressView;
import me.velraren.awsl.R;
import me.velraren.awsl.ui.wallpaper.TouchLayout;
import me.velraren.awsl.widget.epv.EffectPhotoView;

/**
 * Binds fragment_wallpaper.xml: one page of the wallpaper pager.
 */
public final class FragmentWallpaperBinding implements ViewBinding {
  /**
   * The page root. getRoot and container both return this same object.
   */
  @NonNull
  public final FrameLayout rootView;

  /** The same view as wallpaperIv; B's helpers read it under this name. */
  @NonNull
  public final EffectPhotoView effectPhotoView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final TouchLayout touchLayout;

  @NonNull
  public final ConstraintLayout wallpaperCl;

  @NonNull
  public final EffectPhotoView wallpaperIv;

  /** The same view as rootView; some callers read it under this name. */
  @NonNull
  public final FrameLayout container;

  public FragmentWallpaperBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgIv, @NonNull PhotoView photoView,
      @NonNull CircleProgressView progress, @NonNull TouchLayout touchLayout,
      @NonNull ConstraintLayout wallpaperCl, @NonNull EffectPhotoView wallpaperIv) {
    this.rootView = rootView;
    this.effectPhotoView = wallpaperIv;
    this.bgIv = bgIv;
    this.photoView = photoView;
    this.progress = progress;
    this.touchLayout = touchLayout;
    this.wallpaperCl = wallpaperCl;
    this.wallpaperIv = wallpaperIv;
    // container and getRoot return one FrameLayout, so children added through container change the
    // page's root itself.
    this.container = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params for parent's type. A
    // true attachToParent then calls addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static FragmentWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // Lookup order decides the reported id. With both wallpaper_cl and progress absent, the
      // block breaks at wallpaper_cl, the earlier of the two lookups, and that name goes into the
      // message.
      id = R.id.touch_layout;
      TouchLayout touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      id = R.id.wallpaper_cl;
      ConstraintLayout wallpaperCl = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperCl == null) {
        break missingId;
      }

      id = R.id.wallpaper_iv;
      EffectPhotoView wallpaperIv = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperIv == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order. Because
      // PhotoView is itself an ImageView, passing photoView and bgIv in swapped positions would
      // still compile.
      return new FragmentWallpaperBinding((FrameLayout) rootView, bgIv, photoView,
          progress, touchLayout, wallpaperCl, wallpaperIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
