/*
 * Binds one favourite group row: a shaped cover image and title and subtitle texts under a
 * ConstraintLayout root. Both inflate overloads funnel into bind, which finds group_cover,
 * title_text and subtitle_text in that order and builds the binding only when all exist. The
 * constructor also stores the cover a second time, as avatarImage.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;
import me.velraren.awsl.R;

/**
 * Binds item_love_group.xml, one favourite group: its cover, count and name.
 */
public final class ItemLoveGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapedImageView groupCover;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /** The same view as groupCover; some callers read it under this name. */
  @NonNull
  public final ShapedImageView avatarImage;

  public ItemLoveGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedImageView groupCover, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.groupCover = groupCover;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    // Changes made through avatarImage, such as setting an image, land on the same view as
    // groupCover.
    this.avatarImage = groupCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoveGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // For a list row, inflating against the parent with attach false gives the row layout params
    // for that parent's type and leaves adding it to the caller or the list. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_love_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ItemLoveGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.group_cover;
      ShapedImageView groupCover = ViewBindings.findChildViewById(rootView, id);
      if (groupCover == null) {
        break missingId;
      }

      // If title_text and subtitle_text are both missing, the block breaks here and the message
      // names title_text.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new ItemLoveGroupBinding((ConstraintLayout) rootView, groupCover, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
