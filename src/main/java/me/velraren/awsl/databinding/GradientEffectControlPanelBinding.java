/*
 * Binds the gradient control panel: three seek bars for the start, middle and end stops, two text
 * views and a colour list, under a LinearLayout root. Both inflate overloads funnel into bind.
 * bind resolves the six children in a fixed order and throws NullPointerException naming the first
 * missing id. Only when all six are found does it cast the root and build the binding.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds gradient_effect_control_panel.xml: the gradient's three stops and its colour list.
 */
public final class GradientEffectControlPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final TextView removeValueTv;

  @NonNull
  public final AppCompatSeekBar seekBarEnd;

  @NonNull
  public final AppCompatSeekBar seekBarMiddle;

  @NonNull
  public final AppCompatSeekBar seekBarStart;

  @NonNull
  public final TextView startValueText;

  /**
   * The parameters run alphabetically by field rather than in lookup order, so bind reorders its
   * locals when it calls this. The three seek bars share one type, so a swap among them would
   * compile without any error.
   */
  public GradientEffectControlPanelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView colorList, @NonNull TextView removeValueTv,
      @NonNull AppCompatSeekBar seekBarEnd, @NonNull AppCompatSeekBar seekBarMiddle,
      @NonNull AppCompatSeekBar seekBarStart, @NonNull TextView startValueText) {
    this.rootView = rootView;
    this.colorList = colorList;
    this.removeValueTv = removeValueTv;
    this.seekBarEnd = seekBarEnd;
    this.seekBarMiddle = seekBarMiddle;
    this.seekBarStart = seekBarStart;
    this.startValueText = startValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientEffectControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradientEffectControlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach false, so the root gets layout params for parent's layout
    // type but stays detached. attachToParent true then needs parent to be non-null for addView.
    View root = inflater.inflate(R.layout.gradient_effect_control_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static GradientEffectControlPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // If start_value_text exists but seek_bar_middle and color_list do not, the block breaks at
      // seek_bar_middle, its third lookup, and that is the name reported.
      id = R.id.start_value_text;
      TextView startValueText = ViewBindings.findChildViewById(rootView, id);
      if (startValueText == null) {
        break missingId;
      }

      id = R.id.seek_bar_start;
      AppCompatSeekBar seekBarStart = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStart == null) {
        break missingId;
      }

      id = R.id.seek_bar_middle;
      AppCompatSeekBar seekBarMiddle = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMiddle == null) {
        break missingId;
      }

      id = R.id.seek_bar_end;
      AppCompatSeekBar seekBarEnd = ViewBindings.findChildViewById(rootView, id);
      if (seekBarEnd == null) {
        break missingId;
      }

      id = R.id.color_list;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.remove_value_tv;
      TextView removeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (removeValueTv == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other root type throws ClassCastException, and
      // only after all six lookups have already succeeded.
      return new GradientEffectControlPanelBinding((LinearLayout) rootView, colorList,
          removeValueTv, seekBarEnd, seekBarMiddle, seekBarStart, startValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
