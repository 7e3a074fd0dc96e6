package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.velraren.awsl.R;

/**
 * Holds the drawer header's views, looked up once from an already inflated root view.
 */
public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public DrawerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView emailText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.emailText = emailText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * All five children must be present, or this throws. The avatar image is looked up and required,
   * but it is not kept in a field.
   */
  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set to the child that was not
    // found.
    missingId: {
      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DrawerHeaderBinding((ConstraintLayout) rootView, divider, emailText,
          subtitleText, titleText);
    }
    // getResourceName turns the id back into its resource name, so the error message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
