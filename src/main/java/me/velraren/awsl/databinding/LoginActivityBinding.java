/*
 * Binds the login and register form: several text inputs and a set of text views for login,
 * register, password reset, privacy, agreement and sending a code, under a LinearLayout root. Both
 * inflate overloads pass the inflated root to bind. bind runs eleven lookups in a fixed order and
 * constructs the binding only when all return a view; otherwise it throws NullPointerException
 * with the name of the id that failed. The constructor stores loginTv twice, once as
 * usernameLabel.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds login_activity.xml: the login and register form.
 */
public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final TextView resetPwdTv;

  @NonNull
  public final EditText usernameInput;

  /** The same view as loginTv; some callers read it under this name. */
  @NonNull
  public final TextView usernameLabel;

  /**
   * Twelve parameters, almost all EditText or TextView, arrive in alphabetical field order. With
   * so many of one type, a swapped argument still compiles, so the call in bind must match this
   * list position by position.
   */
  public LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementTv,
      @NonNull TextView btnSendCode, @NonNull EditText confirmInput, @NonNull EditText emailInput,
      @NonNull TextView loginTv, @NonNull EditText passwordInput, @NonNull EditText phoneInput,
      @NonNull TextView privacyTv, @NonNull TextView registerTv, @NonNull TextView resetPwdTv,
      @NonNull EditText usernameInput) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.btnSendCode = btnSendCode;
    this.confirmInput = confirmInput;
    this.emailInput = emailInput;
    this.loginTv = loginTv;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.privacyTv = privacyTv;
    this.registerTv = registerTv;
    this.resetPwdTv = resetPwdTv;
    this.usernameInput = usernameInput;
    // usernameLabel and loginTv hold one object, so text or listeners set through either affect
    // the same view.
    this.usernameLabel = loginTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false builds layout params for that parent but does not
    // add the root. attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // The labelled block gives every failed lookup one exit: break skips the return and lands on
    // the throw below, with id still holding the id just tried.
    missingId: {
      id = R.id.confirm_input;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.confirm_input;
      EditText confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      // If register_tv and agreement_tv are both absent, the block breaks at register_tv, the
      // earlier of the two, and the message names it.
      id = R.id.register_tv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.reset_pwd_tv;
      TextView resetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdTv == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type passes all eleven lookups and
      // then throws ClassCastException.
      return new LoginActivityBinding((LinearLayout) rootView, agreementTv, btnSendCode,
          confirmInput, emailInput, loginTv, passwordInput, phoneInput, privacyTv, registerTv,
          resetPwdTv, usernameInput);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
