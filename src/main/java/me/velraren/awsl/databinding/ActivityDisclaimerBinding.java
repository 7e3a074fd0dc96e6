/*
 * Wraps the disclaimer layout. inflate inflates it and hands the root to bind, which looks up the
 * two text views and throws a NullPointerException naming the first one that is absent.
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
 * Binds activity_disclaimer.xml: the disclaimer text and its two answers.
 */
public final class ActivityDisclaimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstTv;

  @NonNull
  public final TextView secondTv;

  public ActivityDisclaimerBinding(@NonNull LinearLayout rootView, @NonNull TextView firstTv,
      @NonNull TextView secondTv) {
    this.rootView = rootView;
    this.firstTv = firstTv;
    this.secondTv = secondTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params here, and attaching is done by addView below. The
    // returned binding's root is therefore always the inflated layout, never the parent.
    View root = inflater.inflate(R.layout.activity_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ActivityDisclaimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // first_tv is looked up before second_tv, so if both are missing, first_tv is the one
    // reported.
    missingId: {
      id = R.id.first_tv;
      TextView firstTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTv == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      // Once both children are found, the root is cast to LinearLayout, which the layout's root
      // must be.
      return new ActivityDisclaimerBinding((LinearLayout) rootView, firstTv, secondTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
