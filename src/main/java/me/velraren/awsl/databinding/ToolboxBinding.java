package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding for the toolbox screen. Besides views it holds two nested section bindings, saveSection
 * and setSection.
 */
public final class ToolboxBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final MaterialCardView createCard;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final MaterialCardView setCard;

    @NonNull
    public final IncludeToolboxSaveBinding saveSection;

    @NonNull
    public final IncludeToolboxSetBinding setSection;

    @NonNull
    public final ChipGroup tagGroup;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView versionText;

    /**
     * The parameter order does not follow the field order; titleText is second and footerText and
     * versionText are last. Many TextView parameters sit next to each other and can be swapped
     * silently. The createSection argument is not stored; only the save and set sections are kept.
     */
    public ToolboxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull ImageView iconImage, @NonNull TextView nameText, @NonNull TextView descText,
            @NonNull MaterialCardView createCard, @NonNull TextView categoryText,
            @NonNull TextView saveText, @NonNull ChipGroup tagGroup,
            @NonNull MaterialCardView setCard, @NonNull Toolbar toolbar,
            @NonNull IncludeToolboxCreateBinding createSection,
            @NonNull IncludeToolboxSaveBinding saveSection,
            @NonNull IncludeToolboxSetBinding setSection, @NonNull TextView footerText,
            @NonNull TextView versionText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.descText = descText;
        this.createCard = createCard;
        this.categoryText = categoryText;
        this.saveText = saveText;
        this.setCard = setCard;
        this.saveSection = saveSection;
        this.setSection = setSection;
        this.tagGroup = tagGroup;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.footerText = footerText;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
