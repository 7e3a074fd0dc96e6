package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Verification screen: one code input and one button.
 */
public final class VerifyActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final Button verifyButton;

    /**
     * verifyButton comes before codeEdit; their types differ, so the compiler catches a swap.
     */
    public VerifyActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button verifyButton, @NonNull EditText codeEdit) {
        this.rootView = rootView;
        this.verifyButton = verifyButton;
        this.codeEdit = codeEdit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
