/*
 * Binds the update dialog's layout: a message text and two action texts under a LinearLayout root.
 * Both inflate overloads go through bind, which resolves confirm_text, go_tv and ignore_tv in that
 * order. It builds the binding only when all three exist; otherwise it throws NullPointerException
 * naming the first absent id.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds fragment_update.xml, the update dialog.
 */
public final class FragmentUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView goTv;

  @NonNull
  public final TextView ignoreTv;

  public FragmentUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmText,
      @NonNull TextView goTv, @NonNull TextView ignoreTv) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.goTv = goTv;
    this.ignoreTv = ignoreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a parent given and attach false, the inflater sizes the root for parent's layout type
    // but does not add it. Adding happens below, and only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // The labelled block lets any failed lookup break to one shared throw with id still set.
    // Reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.go_tv;
      TextView goTv = ViewBindings.findChildViewById(rootView, id);
      if (goTv == null) {
        break missingId;
      }

      id = R.id.ignore_tv;
      TextView ignoreTv = ViewBindings.findChildViewById(rootView, id);
      if (ignoreTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentUpdateBinding((LinearLayout) rootView, confirmText, goTv, ignoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
