package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the login screen's text fields and labels. Any field may be hidden by the layout, but none
 * may be null.
 */
public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final EditText usernameInput;

  /**
   * There are eleven arguments, and several share a type (EditText or TextView). Swapping two of
   * the same type compiles without error, so check the order.
   */
  public LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreementText,
      @NonNull EditText confirmInput, @NonNull TextView forgotPasswordText,
      @NonNull EditText emailInput, @NonNull EditText passwordInput,
      @NonNull TextView registerText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView usernameLabel, @NonNull EditText usernameInput) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.confirmInput = confirmInput;
    this.forgotPasswordText = forgotPasswordText;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.registerText = registerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.usernameLabel = usernameLabel;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
