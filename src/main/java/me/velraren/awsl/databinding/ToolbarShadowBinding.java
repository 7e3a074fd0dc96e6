package me.velraren.awsl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single view with no children of interest; the root itself is the shadow.
 */
public final class ToolbarShadowBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public ToolbarShadowBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
