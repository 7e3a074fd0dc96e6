package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.velraren.awsl.R;

/**
 * Holds the input row's views, taken from a LinearLayout root.
 */
public final class InputItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final AppCompatTextView labelText;

  public InputItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView leadingIcon,
      @NonNull AppCompatImageView trailingIcon, @NonNull AppCompatEditText inputText,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.inputText = inputText;
    this.labelText = labelText;
  }

  /**
   * All four children must be present, or this throws. The failing id is reported by resource
   * name.
   */
  @NonNull
  public static InputItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // leadingIcon is looked up under R.id.avatar_image, so the layout must use that id for it.
      id = R.id.avatar_image;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.input_text;
      AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new InputItemViewBinding((LinearLayout) rootView, leadingIcon, trailingIcon, inputText,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
