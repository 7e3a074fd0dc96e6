/*
 * Binds the input dialog layout. bind finds the title and message TextViews, the send TextView and
 * the EditText under the root, and the constructor holds them with the ConstraintLayout root.
 * inflate always builds the view first and then goes through bind, so the same presence check
 * applies to both paths.
 */
package me.velraren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import me.velraren.awsl.R;

public final class FragmentInputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order is message, send, input, title, which differs from the field order;
   * positional callers must follow it.
   */
  public FragmentInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText, @NonNull TextView sendButton, @NonNull EditText inputText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.sendButton = sendButton;
    this.inputText = inputText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_dialog, parent, false);
    // Needs a non-null parent when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputDialogBinding bind(@NonNull View rootView) {
    TextView messageText = rootView.findViewById(R.id.message_text);
    TextView sendButton = rootView.findViewById(R.id.send_button);
    EditText inputText = rootView.findViewById(R.id.input_text);
    TextView titleText = rootView.findViewById(R.id.title_text);
    // If any of the four lookups came back null, the exception names only the layout.
    if (messageText == null || sendButton == null || inputText == null || titleText == null) {
      throw new NullPointerException("Missing required view in fragment_input_dialog");
    }
    // The root must be a ConstraintLayout or the cast throws.
    return new FragmentInputDialogBinding((ConstraintLayout) rootView, messageText, sendButton, inputText, titleText);
  }
}
