package me.velraren.awsl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.white.progressview.CircleProgressView;

import me.velraren.awsl.ui.wallpaper.TouchLayout;
import me.velraren.awsl.widget.epv.EffectPhotoView;

/**
 * The root is a TouchLayout. It is passed separately from the touchLayout field, so the two may
 * refer to different views.
 */
public final class FragmentWallpaperBinding implements ViewBinding {
  @NonNull
  public final TouchLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final TouchLayout touchLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EffectPhotoView effectPhotoView;

  /**
   * Only stores the given views. Nothing here checks that they belong to the same layout.
   */
  public FragmentWallpaperBinding(@NonNull TouchLayout rootView, @NonNull PhotoView photoView,
      @NonNull CircleProgressView progressView, @NonNull TouchLayout touchLayout,
      @NonNull ConstraintLayout container, @NonNull EffectPhotoView effectPhotoView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.progressView = progressView;
    this.touchLayout = touchLayout;
    this.container = container;
    this.effectPhotoView = effectPhotoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
