/*
 * Binds the common dialog layout. inflate creates the view tree, and bind looks up the title,
 * message, cancel and confirm TextViews. The constructor keeps them, with the ConstraintLayout
 * root, as final fields. Both paths end in bind, which refuses a tree that lacks any of the four
 * views.
 */
package me.velraren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import me.velraren.awsl.R;

public final class FragmentCommonDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public FragmentCommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout parameters from parent.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonDialogBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants, so nested views are found too.
    TextView cancelButton = rootView.findViewById(R.id.cancel_button);
    TextView confirmButton = rootView.findViewById(R.id.confirm_button);
    TextView messageText = rootView.findViewById(R.id.message_text);
    TextView titleText = rootView.findViewById(R.id.title_text);
    // One missing view fails the whole bind, and the message names the layout, not which id was
    // absent.
    if (cancelButton == null || confirmButton == null || messageText == null || titleText == null) {
      throw new NullPointerException("Missing required view in fragment_common_dialog");
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentCommonDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton, messageText, titleText);
  }
}
