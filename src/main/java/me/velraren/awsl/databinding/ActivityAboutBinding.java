/*
 * Inflates the about screen's layout, or wraps one already inflated, and keeps each required child
 * as a final field. Both inflate overloads end in bind, which throws a NullPointerException naming
 * the first id it cannot find. The root must be a LinearLayout, or the cast in bind fails.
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
import com.google.android.material.appbar.AppBarLayout;
import me.velraren.awsl.R;

/**
 * Binds activity_about.xml: the version label and the rows of the about screen.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout changelogLl;

  @NonNull
  public final LinearLayout donateLl;

  @NonNull
  public final LinearLayout feedbackLl;

  @NonNull
  public final LinearLayout greenLl;

  @NonNull
  public final TextView versionTv;

  public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout changelogLl, @NonNull LinearLayout donateLl,
      @NonNull LinearLayout feedbackLl, @NonNull LinearLayout greenLl,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.changelogLl = changelogLl;
    this.donateLl = donateLl;
    this.feedbackLl = feedbackLl;
    this.greenLl = greenLl;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, but the view is not attached, so the layout's own root
    // comes back and is bound. It is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // Each break leaves id at the child just searched, so the throw below reports the first
    // missing child in this order.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.donate_ll;
      LinearLayout donateLl = ViewBindings.findChildViewById(rootView, id);
      if (donateLl == null) {
        break missingId;
      }

      id = R.id.changelog_ll;
      LinearLayout changelogLl = ViewBindings.findChildViewById(rootView, id);
      if (changelogLl == null) {
        break missingId;
      }

      id = R.id.feedback_ll;
      LinearLayout feedbackLl = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLl == null) {
        break missingId;
      }

      id = R.id.green_ll;
      LinearLayout greenLl = ViewBindings.findChildViewById(rootView, id);
      if (greenLl == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, appBar, changelogLl, donateLl,
          feedbackLl, greenLl, versionTv);
    }
    // getResourceName gives the package:type/entry form, so a missing version_tv reads "Missing
    // required view with ID: package:id/version_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
