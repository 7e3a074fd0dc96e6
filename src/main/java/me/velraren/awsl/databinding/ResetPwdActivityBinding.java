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
 * Binds reset_pwd_activity.xml: account, code and new password.
 */
public final class ResetPwdActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText receiverEt;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final TextView sendTv;

  /** The same view as receiverEt; some callers read it under this name. */
  @NonNull
  public final EditText et1;

  /** The same view as codeEt; some callers read it under this name. */
  @NonNull
  public final EditText et2;

  /** The same view as passwordEt; some callers read it under this name. */
  @NonNull
  public final EditText et3;

  /** The same view as sendTv; some callers read it under this name. */
  @NonNull
  public final TextView hintText;

  public ResetPwdActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEt,
      @NonNull EditText passwordEt, @NonNull EditText receiverEt, @NonNull TextView resetTv,
      @NonNull TextView sendTv) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.passwordEt = passwordEt;
    this.receiverEt = receiverEt;
    this.resetTv = resetTv;
    this.sendTv = sendTv;
    this.et1 = receiverEt;
    this.et2 = codeEt;
    this.et3 = passwordEt;
    this.hintText = sendTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.reset_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ResetPwdActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.receiver_et;
      EditText receiverEt = ViewBindings.findChildViewById(rootView, id);
      if (receiverEt == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.reset_tv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      return new ResetPwdActivityBinding((LinearLayout) rootView, codeEt, passwordEt, receiverEt,
          resetTv, sendTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
