package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds three seek bars (start, middle and end), the value labels for start and middle, and a
 * color list.
 */
public final class GradientEffectControlPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar seekBarEnd;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final TextView middleValueText;

  @NonNull
  public final AppCompatSeekBar seekBarMiddle;

  @NonNull
  public final TextView startValueText;

  @NonNull
  public final AppCompatSeekBar seekBarStart;

  /**
   * The parameter order differs from the field order. Match arguments by name, not by position.
   */
  public GradientEffectControlPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar seekBarEnd, @NonNull RecyclerView colorList,
      @NonNull TextView middleValueText, @NonNull AppCompatSeekBar seekBarMiddle,
      @NonNull TextView startValueText, @NonNull AppCompatSeekBar seekBarStart) {
    this.rootView = rootView;
    this.seekBarEnd = seekBarEnd;
    this.colorList = colorList;
    this.middleValueText = middleValueText;
    this.seekBarMiddle = seekBarMiddle;
    this.startValueText = startValueText;
    this.seekBarStart = seekBarStart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
