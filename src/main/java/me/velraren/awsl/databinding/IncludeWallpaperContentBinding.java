/*
 * Holds the views of one inflated include_wallpaper_content layout. Both inflate overloads inflate
 * that layout and pass its root to bind, which finds the tip TextView. bind then either returns a
 * binding around the root FrameLayout or throws. The fields are final, so a binding keeps the
 * views it was built with.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds include_wallpaper_content.xml, the overlay with the tip shown over the wallpaper pager.
 */
public final class IncludeWallpaperContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tipView;

  public IncludeWallpaperContentBinding(@NonNull FrameLayout rootView, @NonNull TextView tipView) {
    this.rootView = rootView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWallpaperContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and then added by hand. Inflating with attachment
   * would return the parent instead of the layout root, and bind needs the root. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static IncludeWallpaperContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_wallpaper_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static IncludeWallpaperContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.tip_view;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // rootView must itself be the layout's FrameLayout; a root of any other view type fails this
      // cast.
      return new IncludeWallpaperContentBinding((FrameLayout) rootView, tipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
