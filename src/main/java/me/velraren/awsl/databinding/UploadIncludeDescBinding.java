package me.velraren.awsl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 描述区域
 */
public final class UploadIncludeDescBinding implements ViewBinding {

    /**
     * Root of the description section, held apart from inputLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * submitButton comes before inputLayout, the reverse of the field order; their types differ.
     */
    public UploadIncludeDescBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton submitButton, @NonNull ConstraintLayout inputLayout) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
