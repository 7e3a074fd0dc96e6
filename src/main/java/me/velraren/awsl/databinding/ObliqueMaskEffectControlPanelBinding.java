/*
 * Inflates or wraps the oblique_mask_effect_control_panel layout and exposes its four
 * AppCompatSeekBar controls and two TextViews as final fields. Both inflate methods funnel into
 * bind. bind looks up each child by id in a fixed order, then either builds the binding through
 * the constructor or throws naming the first id it could not find. The root must be a
 * LinearLayout, since bind casts it to one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds oblique_mask_effect_control_panel.xml: angle, width, height and blur of the oblique mask.
 */
public final class ObliqueMaskEffectControlPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar angleSeekBar;

  @NonNull
  public final TextView angleValueText;

  @NonNull
  public final AppCompatSeekBar blurSeekBar;

  @NonNull
  public final AppCompatSeekBar heightSeekBar;

  @NonNull
  public final TextView removeValueTv;

  @NonNull
  public final AppCompatSeekBar widthSeekBar;

  public ObliqueMaskEffectControlPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar angleSeekBar, @NonNull TextView angleValueText,
      @NonNull AppCompatSeekBar blurSeekBar, @NonNull AppCompatSeekBar heightSeekBar,
      @NonNull TextView removeValueTv, @NonNull AppCompatSeekBar widthSeekBar) {
    this.rootView = rootView;
    this.angleSeekBar = angleSeekBar;
    this.angleValueText = angleValueText;
    this.blurSeekBar = blurSeekBar;
    this.heightSeekBar = heightSeekBar;
    this.removeValueTv = removeValueTv;
    this.widthSeekBar = widthSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a container
   * and the result is attached to nothing.
   */
  @NonNull
  public static ObliqueMaskEffectControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObliqueMaskEffectControlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build LayoutParams of parent's
    // type; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.oblique_mask_effect_control_panel, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ObliqueMaskEffectControlPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing child's id;
    // only a run where every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.angle_value_text;
      TextView angleValueText = ViewBindings.findChildViewById(rootView, id);
      if (angleValueText == null) {
        break missingId;
      }

      id = R.id.angle_seek_bar;
      AppCompatSeekBar angleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (angleSeekBar == null) {
        break missingId;
      }

      id = R.id.width_seek_bar;
      AppCompatSeekBar widthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (widthSeekBar == null) {
        break missingId;
      }

      id = R.id.height_seek_bar;
      AppCompatSeekBar heightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (heightSeekBar == null) {
        break missingId;
      }

      id = R.id.blur_seek_bar;
      AppCompatSeekBar blurSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blurSeekBar == null) {
        break missingId;
      }

      id = R.id.remove_value_tv;
      TextView removeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (removeValueTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is handed a child rather than the layout root.
      return new ObliqueMaskEffectControlPanelBinding((LinearLayout) rootView, angleSeekBar,
          angleValueText, blurSeekBar, heightSeekBar, removeValueTv, widthSeekBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
