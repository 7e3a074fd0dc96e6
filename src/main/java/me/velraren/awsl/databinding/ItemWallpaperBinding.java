package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

/**
 * Holds a wallpaper row's check box, selection overlay, title and thumbnail image.
 */
public final class ItemWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View selectionOverlay;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapedImageView thumbnailImage;

  public ItemWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull View selectionOverlay, @NonNull TextView titleText,
      @NonNull ShapedImageView thumbnailImage) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.selectionOverlay = selectionOverlay;
    this.titleText = titleText;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
