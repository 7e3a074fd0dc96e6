package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the password reset form; the three inputs are all EditText.
 */
public final class ResetPwdActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final EditText passwordEdit;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final TextView submitText;

    /**
     * The arguments run code, phone, password, then hint and submit. The three EditText parameters
     * and the two TextView parameters can each be swapped silently, so keep this exact order.
     */
    public ResetPwdActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText codeEdit, @NonNull EditText phoneEdit,
            @NonNull EditText passwordEdit, @NonNull TextView hintText,
            @NonNull TextView submitText) {
        this.rootView = rootView;
        this.codeEdit = codeEdit;
        this.hintText = hintText;
        this.passwordEdit = passwordEdit;
        this.phoneEdit = phoneEdit;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
