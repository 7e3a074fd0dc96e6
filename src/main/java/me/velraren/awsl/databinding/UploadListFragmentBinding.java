package me.velraren.awsl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root and the upload list.
 */
public final class UploadListFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView uploadList;

    public UploadListFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView uploadList) {
        this.rootView = rootView;
        this.uploadList = uploadList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
