/*
 * Holds a LinearLayout root passed to the constructor and returns it from getRoot. With no inflate
 * or bind factory here, callers must construct it directly with views they already have.
 */
package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class SettingsActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public SettingsActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
