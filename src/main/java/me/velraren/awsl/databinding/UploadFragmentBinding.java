package me.velraren.awsl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Composes two nested section bindings; reach their views through descSection and toolboxSection.
 */
public final class UploadFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UploadIncludeDescBinding descSection;

    @NonNull
    public final UploadIncludeToolboxBinding toolboxSection;

    /**
     * The desc section precedes the toolbox section, and their distinct types stop a swap from
     * compiling.
     */
    public UploadFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull UploadIncludeDescBinding descSection,
            @NonNull UploadIncludeToolboxBinding toolboxSection) {
        this.rootView = rootView;
        this.descSection = descSection;
        this.toolboxSection = toolboxSection;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
