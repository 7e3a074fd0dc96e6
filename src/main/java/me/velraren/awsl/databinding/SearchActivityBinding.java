package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * Search screen binding; searchHintText, noResultText and cancelText are all TextView.
 */
public final class SearchActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final TextView noResultText;

    @NonNull
    public final EditText queryEdit;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final TextView searchHintText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ChipGroup tagGroup;

    /**
     * searchHintText comes second, ahead of clearIcon, and cancelText comes last, unlike the field
     * order. The three TextView parameters can be swapped without any compile error.
     */
    public SearchActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView searchHintText,
            @NonNull ImageView clearIcon, @NonNull RecyclerView resultList,
            @NonNull EditText queryEdit, @NonNull ChipGroup tagGroup,
            @NonNull TextView noResultText, @NonNull TextView cancelText) {
        this.rootView = rootView;
        this.clearIcon = clearIcon;
        this.noResultText = noResultText;
        this.queryEdit = queryEdit;
        this.resultList = resultList;
        this.searchHintText = searchHintText;
        this.cancelText = cancelText;
        this.tagGroup = tagGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
