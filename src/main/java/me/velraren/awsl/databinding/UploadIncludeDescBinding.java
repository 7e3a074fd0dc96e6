/*
 * Inflates or wraps the upload_include_desc layout, exposing a ConstraintLayout and a Button over
 * a FrameLayout root. bind looks up desc_cl then choose_btn and builds the binding, or throws with
 * the first missing id's name. UploadFragmentBinding calls it for its desc_section include.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds upload_include_desc.xml: the description shown before an image is picked.
 */
public final class UploadIncludeDescBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button chooseBtn;

  @NonNull
  public final ConstraintLayout descCl;

  public UploadIncludeDescBinding(@NonNull FrameLayout rootView, @NonNull Button chooseBtn,
      @NonNull ConstraintLayout descCl) {
    this.rootView = rootView;
    this.chooseBtn = chooseBtn;
    this.descCl = descCl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIncludeDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIncludeDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_include_desc, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static UploadIncludeDescBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // A break leaves id on the failed child, so desc_cl is reported if both children are absent.
    missingId: {
      id = R.id.desc_cl;
      ConstraintLayout descCl = ViewBindings.findChildViewById(rootView, id);
      if (descCl == null) {
        break missingId;
      }

      id = R.id.choose_btn;
      // chooseBtn must be an android.widget.Button or subclass, or the assignment throws
      // ClassCastException.
      Button chooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseBtn == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. For the view UploadFragmentBinding passes in, this
      // holds only if the included layout's root is a FrameLayout.
      return new UploadIncludeDescBinding((FrameLayout) rootView, chooseBtn, descCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
