/*
 * Inflates or wraps the verify_activity layout, exposing an EditText and a Button over a
 * LinearLayout root. bind looks up code_edit then commit_btn and builds the binding, or throws an
 * exception naming the first of the two that is absent. Both inflate methods end in bind.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds verify_activity.xml: the password check before a profile change.
 */
public final class VerifyActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final Button commitBtn;

  public VerifyActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEdit,
      @NonNull Button commitBtn) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.commitBtn = commitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: root layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives LayoutParams of parent's type; addView
    // attaches afterwards only if asked.
    View root = inflater.inflate(R.layout.verify_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static VerifyActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // A break leaves id on the failed lookup, so code_edit is reported when both views are
    // missing.
    missingId: {
      id = R.id.code_edit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      // commitBtn must be an android.widget.Button or subclass, or ClassCastException is thrown.
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new VerifyActivityBinding((LinearLayout) rootView, codeEdit, commitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
