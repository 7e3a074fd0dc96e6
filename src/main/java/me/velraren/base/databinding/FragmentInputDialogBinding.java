package me.velraren.base.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of an input dialog with a title, a message, a text field and a send button;
 * every reference is non-null.
 */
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
   * Argument order is message, send button, input, title, which is not the field order; swapping
   * two TextViews would still compile.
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
}
