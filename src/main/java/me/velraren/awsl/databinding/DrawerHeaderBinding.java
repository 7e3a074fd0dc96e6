/*
 * Wraps the drawer header layout in typed, final references to a container and three text views.
 * Callers get an instance from either inflate overload, which both end in bind, or by calling bind
 * on a root they already hold. bind finds every child before it constructs anything, so a returned
 * binding has all fields set. The constructor also fills two alias fields from the same arguments,
 * which gives two of the views a second name.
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
 * Nothing in an instance changes after construction: every field is final and points into the one
 * view tree rooted at rootView.
 */
public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView otherTv;

  @NonNull
  public final TextView proTv;

  /** The same view as nameTv; some callers read it under this name. */
  @NonNull
  public final TextView nicknameTv;

  /** The same view as headerContainer; some callers read it under this name. */
  @NonNull
  public final LinearLayout infoView;

  public DrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerContainer,
      @NonNull TextView nameTv, @NonNull TextView otherTv, @NonNull TextView proTv) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.nameTv = nameTv;
    this.otherTv = otherTv;
    this.proTv = proTv;
    // Both aliases take the same objects as the fields above them, so text set through nicknameTv
    // appears in nameTv, and the reverse.
    this.nicknameTv = nameTv;
    this.infoView = headerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout params that suit
    // parent, while leaving attachment to the next step. attachToParent true needs a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.other_tv;
      TextView otherTv = ViewBindings.findChildViewById(rootView, id);
      if (otherTv == null) {
        break missingId;
      }

      id = R.id.pro_tv;
      TextView proTv = ViewBindings.findChildViewById(rootView, id);
      if (proTv == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a root of any other type throws
      // ClassCastException here, after all four lookups have passed.
      return new DrawerHeaderBinding((LinearLayout) rootView, headerContainer, nameTv, otherTv,
          proTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
