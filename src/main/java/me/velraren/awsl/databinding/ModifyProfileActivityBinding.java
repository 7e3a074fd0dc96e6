package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the profile editing form's views: the nickname input, hint text, save button and toolbar.
 */
public final class ModifyProfileActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Toolbar toolbar;

  public ModifyProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button saveButton, @NonNull EditText nicknameInput, @NonNull TextView hintText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.nicknameInput = nicknameInput;
    this.hintText = hintText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
