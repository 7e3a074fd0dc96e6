package app.ui.handlers;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.reflect.KProperty;

import me.velraren.awsl.databinding.ActivityMainBinding;
import app.settings.SettingsStore;
import ui.support.UiHelpers;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final androidx.appcompat.widget.SwitchCompat switchView;
  public final ActivityMainBinding binding;

  public SwitchCheckListener(SwitchCompat switchView, ActivityMainBinding binding) {
    this.switchView = switchView;
    this.binding = binding;
  }

  @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    SettingsStore store = UiHelpers.settingsOf(SettingsStore.config);

    KProperty[] kPropertyArr = SettingsStore.properties;
    KProperty kProperty = kPropertyArr[3];
    // Saves the new state to the fourth settings property on every change, whether from the user
    // or from code.
    store.delegate.setValue(store, kProperty, z);

    // Only a user press, not a change set by code, schedules the toolbar action 800 ms later.
    if (switchView.isPressed()) {
      ActivityMainBinding activityMainBinding = binding;
      activityMainBinding.toolbar.postDelayed(new androidx.compose.material.ripple.nlaQ2_2(activityMainBinding, 12), 800);
    }
  }
}
