package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the update fragment's version, description and confirm text views, all set by the
 * constructor.
 */
public final class FragmentUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView versionText;

  public FragmentUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmText,
      @NonNull TextView descriptionText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.descriptionText = descriptionText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
