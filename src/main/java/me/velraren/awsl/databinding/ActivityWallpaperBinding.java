/*
 * Wraps the wallpaper layout: a FrameLayout holding an UltraViewPager and an included content
 * layout bound through IncludeWallpaperContentBinding. When a child is missing, bind throws a
 * NullPointerException naming its id.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tmall.ultraviewpager.UltraViewPager;
import me.velraren.awsl.R;

/**
 * Binds activity_wallpaper.xml: the wallpaper pager and the overlay above it.
 */
public final class ActivityWallpaperBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The included content's own binding, reached through content rather than as a plain view.
   */
  @NonNull
  public final IncludeWallpaperContentBinding content;

  @NonNull
  public final UltraViewPager viewPager;

  public ActivityWallpaperBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeWallpaperContentBinding content, @NonNull UltraViewPager viewPager) {
    this.rootView = rootView;
    this.content = content;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching; when asked, it is added to the parent afterwards,
    // so the bound root is always the layout itself.
    View root = inflater.inflate(R.layout.activity_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ActivityWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // The pager is looked up first, so when both children are missing, the viewPager id is the
      // one reported.
      id = R.id.viewPager;
      UltraViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The content view is checked before it is bound, so this call never receives null.
      IncludeWallpaperContentBinding content = IncludeWallpaperContentBinding.bind(contentView);

      // The layout's root must be a FrameLayout for this cast to hold.
      return new ActivityWallpaperBinding((FrameLayout) rootView, content, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
