package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import me.velraren.awsl.ui.wallpaper.ToolboxItemView;

/**
 * The root is the custom ToolboxItemView, so getRoot returns that widget as a plain View.
 */
public final class ToolboxItemViewBinding implements ViewBinding {

    @NonNull
    public final ToolboxItemView rootView;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView itemLabel;

    /**
     * Every argument has a distinct type, so the compiler catches a misordered call.
     */
    public ToolboxItemViewBinding(@NonNull ToolboxItemView rootView,
            @NonNull ImageView itemIcon, @NonNull TextView itemLabel) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.itemLabel = itemLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
