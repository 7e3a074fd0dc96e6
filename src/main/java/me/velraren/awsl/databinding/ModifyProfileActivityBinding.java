/*
 * Binds a form with a toolbar, a hint text, one text input and a confirm button under a
 * LinearLayout root. Both inflate overloads end in bind, which finds toolbar, hint_text,
 * nickname_input and confirm_btn in that order. It constructs the binding only when all four
 * exist; otherwise it throws NullPointerException naming the first id not found.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds modify_profile_activity.xml: the single field form that changes one profile value.
 */
public final class ModifyProfileActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Button and EditText both extend TextView, so either could be passed in the hintText slot and
   * still compile; the call in bind must keep the positions matched.
   */
  public ModifyProfileActivityBinding(@NonNull LinearLayout rootView, @NonNull Button confirmBtn,
      @NonNull TextView hintText, @NonNull EditText nicknameInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.hintText = hintText;
    this.nicknameInput = nicknameInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyProfileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach false, so the root is sized for parent's layout but not
    // added. attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.modify_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ModifyProfileActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If hint_text and confirm_btn are both missing, the block breaks at hint_text, the second
      // lookup, and that is the name reported.
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.nickname_input;
      EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of any other type throws ClassCastException.
      return new ModifyProfileActivityBinding((LinearLayout) rootView, confirmBtn, hintText,
          nicknameInput, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
