/*
 * Saves the blur switch state to the SettingsStore singleton on each change. Only when the user
 * presses the switch does it also post a delayed action on the navigation view.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import me.velraren.awsl.databinding.ActivityMainBinding;
import app.settings.SettingsStore;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final androidx.appcompat.widget.SwitchCompat switchView;
  public final ActivityMainBinding binding;

  public SwitchCheckListener(SwitchCompat switchView, ActivityMainBinding binding) {
    this.switchView = switchView;
    this.binding = binding;
  }

  @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    SettingsStore store = SettingsStore.Companion.getInstance();

    // Saves the new state to blurR16 on every change, whether from the user or from code.
    store.setBlurR16(z);

    // Programmatic setChecked calls leave the switch unpressed, so they skip the delayed action.
    if (switchView.isPressed()) {
      ActivityMainBinding activityMainBinding = binding;
      // postDelayed takes milliseconds, so this runs 800 ms later on the UI thread.
      activityMainBinding.navigationView.postDelayed(new androidx.compose.material.ripple.nlaQ2_2(activityMainBinding, 12), 800);
    }
  }
}
