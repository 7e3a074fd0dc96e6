package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the profile screen; every field is final and is set only by the constructor.
 */
public final class ProfileActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final TextView bioText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView followText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView idText;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ConstraintLayout postsLayout;

    /**
     * The parameter order differs from the field order, with bioText ahead of actionLayout and
     * nameText last. Several neighbours share a type, so a swapped argument compiles without
     * error.
     */
    public ProfileActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bioText, @NonNull ConstraintLayout actionLayout,
            @NonNull TextView countText, @NonNull TextView followText,
            @NonNull ConstraintLayout headerLayout, @NonNull TextView idText,
            @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout postsLayout,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.bioText = bioText;
        this.countText = countText;
        this.followText = followText;
        this.headerLayout = headerLayout;
        this.idText = idText;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.postsLayout = postsLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
