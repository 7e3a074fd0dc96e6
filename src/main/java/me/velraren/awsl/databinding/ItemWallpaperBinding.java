/*
 * Binds one wallpaper tile: a shaped image, a tag text with a separate background view, and a
 * selection check box, under a ConstraintLayout root. Both inflate overloads send the inflated
 * root to bind. bind finds wallpaper_iv, tags_bg, tags_tv and choose_cb in that order and builds
 * the binding only when all four exist; otherwise it throws NullPointerException naming the first
 * id not found.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;
import me.velraren.awsl.R;

/**
 * Binds item_wallpaper.xml, one wallpaper tile of a grid.
 */
public final class ItemWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chooseCb;

  /**
   * Held as a plain View, so callers can use only View methods on it unless they cast.
   */
  @NonNull
  public final View tagsBg;

  @NonNull
  public final TextView tagsTv;

  @NonNull
  public final ShapedImageView wallpaperIv;

  public ItemWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox chooseCb,
      @NonNull View tagsBg, @NonNull TextView tagsTv, @NonNull ShapedImageView wallpaperIv) {
    this.rootView = rootView;
    this.chooseCb = chooseCb;
    this.tagsBg = tagsBg;
    this.tagsTv = tagsTv;
    this.wallpaperIv = wallpaperIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params, because attach is false here. Attaching happens
    // below when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ItemWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // With wallpaper_iv present but tags_tv and choose_cb absent, the block breaks at tags_tv
      // and names it.
      id = R.id.wallpaper_iv;
      ShapedImageView wallpaperIv = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperIv == null) {
        break missingId;
      }

      id = R.id.tags_bg;
      View tagsBg = ViewBindings.findChildViewById(rootView, id);
      if (tagsBg == null) {
        break missingId;
      }

      id = R.id.tags_tv;
      TextView tagsTv = ViewBindings.findChildViewById(rootView, id);
      if (tagsTv == null) {
        break missingId;
      }

      id = R.id.choose_cb;
      CheckBox chooseCb = ViewBindings.findChildViewById(rootView, id);
      if (chooseCb == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException.
      return new ItemWallpaperBinding((ConstraintLayout) rootView, chooseCb, tagsBg, tagsTv,
          wallpaperIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
