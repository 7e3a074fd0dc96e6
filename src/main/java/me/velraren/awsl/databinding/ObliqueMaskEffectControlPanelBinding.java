package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 斜切效果控制面板
 */
public final class ObliqueMaskEffectControlPanelBinding implements ViewBinding {

    /**
     * Fields are final and set once in the constructor, so this binding always refers to the views
     * it was built with.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatSeekBar blurSeekBar;

    @NonNull
    public final AppCompatSeekBar angleSeekBar;

    @NonNull
    public final TextView angleValueText;

    @NonNull
    public final AppCompatSeekBar widthSeekBar;

    @NonNull
    public final TextView widthValueText;

    @NonNull
    public final AppCompatSeekBar intensitySeekBar;

    /**
     * The four seek bars share one type, so swapping arguments at a call site still compiles but
     * wires the wrong bar; match the parameter order, not the field order.
     */
    public ObliqueMaskEffectControlPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatSeekBar blurSeekBar, @NonNull AppCompatSeekBar angleSeekBar,
            @NonNull TextView angleValueText, @NonNull AppCompatSeekBar widthSeekBar,
            @NonNull TextView widthValueText, @NonNull AppCompatSeekBar intensitySeekBar) {
        this.rootView = rootView;
        this.blurSeekBar = blurSeekBar;
        this.angleSeekBar = angleSeekBar;
        this.angleValueText = angleValueText;
        this.widthSeekBar = widthSeekBar;
        this.widthValueText = widthValueText;
        this.intensitySeekBar = intensitySeekBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is the ConstraintLayout passed in, not a copy.
        return rootView;
    }
}
