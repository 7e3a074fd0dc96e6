/*
 * Inflates or wraps the profile_activity layout and exposes its four ConstraintLayout rows and
 * five TextViews as final fields over a LinearLayout root. Both inflate paths end in bind, which
 * resolves the nine children by id and throws naming the first one missing. nameText is filled
 * from followText in the constructor rather than from a lookup of its own.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds profile_activity.xml: the account rows and the log out and delete actions.
 */
public final class ProfileActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ConstraintLayout emailCl;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final ConstraintLayout phoneCl;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ConstraintLayout resetCl;

  @NonNull
  public final ConstraintLayout usernameCl;

  /** The same view as followText (the username); some callers read it under this name. */
  @NonNull
  public final TextView nameText;

  public ProfileActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteTv,
      @NonNull ConstraintLayout emailCl, @NonNull TextView followText, @NonNull TextView idText,
      @NonNull TextView logoutTv, @NonNull ConstraintLayout phoneCl, @NonNull TextView phoneText,
      @NonNull ConstraintLayout resetCl, @NonNull ConstraintLayout usernameCl) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.emailCl = emailCl;
    this.followText = followText;
    this.idText = idText;
    this.logoutTv = logoutTv;
    this.phoneCl = phoneCl;
    this.phoneText = phoneText;
    this.resetCl = resetCl;
    this.usernameCl = usernameCl;
    // nameText gets no lookup in bind; it is the followText reference, so setting text through
    // either field changes the one view.
    this.nameText = followText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the returned root has no container and no LayoutParams derived from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams for parent's type without
    // adding it; addView below does the adding when asked.
    View root = inflater.inflate(R.layout.profile_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // A missing child breaks to the throw below with id set to that child. If both username_cl and
    // delete_tv were absent, the message would name username_cl, because it is checked first.
    missingId: {
      id = R.id.username_cl;
      ConstraintLayout usernameCl = ViewBindings.findChildViewById(rootView, id);
      if (usernameCl == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.email_cl;
      ConstraintLayout emailCl = ViewBindings.findChildViewById(rootView, id);
      if (emailCl == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.phone_cl;
      ConstraintLayout phoneCl = ViewBindings.findChildViewById(rootView, id);
      if (phoneCl == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.reset_cl;
      ConstraintLayout resetCl = ViewBindings.findChildViewById(rootView, id);
      if (resetCl == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical parameter order, not the lookup order
      // above; the cast needs a LinearLayout root.
      return new ProfileActivityBinding((LinearLayout) rootView, deleteTv, emailCl, followText,
          idText, logoutTv, phoneCl, phoneText, resetCl, usernameCl);
    }
    // Only reached through a break, so id is always one for which findChildViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
