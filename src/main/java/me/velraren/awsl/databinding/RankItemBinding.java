package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Only three views are kept as fields; titleText and rankText are both TextView.
 */
public final class RankItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView titleText;

    /**
     * titleText comes before rankText here, the reverse of the field order. Both are TextView, so
     * a swapped call compiles. The list argument is not stored.
     */
    public RankItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
            @NonNull TextView rankText, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.rankText = rankText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
