package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds input_item_view.xml, the row that InputItemView inflates into itself.
 */
public final class InputItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView labelTv;

  public InputItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull ImageView iconIv, @NonNull EditText inputEt, @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.iconIv = iconIv;
    this.inputEt = inputEt;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag, so its views are inflated straight into parent. */
  @NonNull
  public static InputItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.input_item_view, parent);
    return bind(parent);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static InputItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      return new InputItemViewBinding((LinearLayout) rootView, arrowIv, iconIv, inputEt, labelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
