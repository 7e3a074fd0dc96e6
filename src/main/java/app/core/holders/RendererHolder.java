/*
 * Holds one shared SettingsHolder, created when the class is first initialized.
 */
package app.core.holders;

import app.state.SettingsHolder;

public abstract class RendererHolder {

    public static final SettingsHolder instance = new SettingsHolder();
}
