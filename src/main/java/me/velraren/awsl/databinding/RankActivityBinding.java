package me.velraren.awsl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The toolbarShadow field is a nested binding, not a view; reach its view through
 * toolbarShadow.getRoot().
 */
public final class RankActivityBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView rankList;

    @NonNull
    public final ToolbarShadowBinding toolbarShadow;

    /**
     * The RecyclerView comes before the nested shadow binding; the differing types keep these two
     * from being swapped by mistake.
     */
    public RankActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView rankList, @NonNull ToolbarShadowBinding toolbarShadow) {
        this.rootView = rootView;
        this.rankList = rankList;
        this.toolbarShadow = toolbarShadow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
