package me.velraren.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a list dialog with a title, a message, a RecyclerView and a send button;
 * every reference is non-null.
 */
public final class FragmentListDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order is message, send button, list, title; swapping the TextView arguments would
   * compile but bind the wrong views.
   */
  public FragmentListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText, @NonNull TextView sendButton, @NonNull RecyclerView listView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.sendButton = sendButton;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
