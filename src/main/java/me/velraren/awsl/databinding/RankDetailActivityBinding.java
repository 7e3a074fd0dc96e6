package me.velraren.awsl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the rank detail screen: a list under a Toolbar inside one ConstraintLayout.
 */
public final class RankDetailActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView detailList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Each argument has a distinct type, so the compiler catches a misordered call.
     */
    public RankDetailActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView detailList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.detailList = detailList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
