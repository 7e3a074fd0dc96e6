package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.velraren.awsl.R;

public final class SwitchItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SwitchCompat switchView;

    public SwitchItemBinding(@NonNull RelativeLayout rootView,
            @NonNull SwitchCompat switchView) {
        this.rootView = rootView;
        this.switchView = switchView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up switchView under rootView and builds the binding. The root is cast to
     * RelativeLayout, so a root of any other type throws ClassCastException.
     */
    @NonNull
    public static SwitchItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out of this block to reach the shared error path below.
        missingId:
        {
            id = R.id.switchView;
            SwitchCompat switchView_ = ViewBindings.findChildViewById(rootView, id);
            if (switchView_ == null) {
                break missingId;
            }

            return new SwitchItemBinding((RelativeLayout) rootView, switchView_);
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
