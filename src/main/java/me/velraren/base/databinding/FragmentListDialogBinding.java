/*
 * Binds the list dialog layout. bind finds the title, message and send TextViews plus a
 * RecyclerView for the entries, and stores them with the ConstraintLayout root. inflate produces
 * the tree and delegates to bind, so a layout missing any of those views fails on both paths.
 */
package me.velraren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import me.velraren.awsl.R;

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
   * The arguments run message, send, list, title, not in field declaration order.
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

  @NonNull
  public static FragmentListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent to get layout parameters but never attached by the inflater.
    // Attaching, if asked for, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListDialogBinding bind(@NonNull View rootView) {
    TextView messageText = rootView.findViewById(R.id.message_text);
    TextView sendButton = rootView.findViewById(R.id.send_button);
    // The result is typed as RecyclerView, so a view of another type with this id fails the
    // assignment with ClassCastException.
    RecyclerView listView = rootView.findViewById(R.id.list_view);
    TextView titleText = rootView.findViewById(R.id.title_text);
    if (messageText == null || sendButton == null || listView == null || titleText == null) {
      throw new NullPointerException("Missing required view in fragment_list_dialog");
    }
    return new FragmentListDialogBinding((ConstraintLayout) rootView, messageText, sendButton, listView, titleText);
  }
}
