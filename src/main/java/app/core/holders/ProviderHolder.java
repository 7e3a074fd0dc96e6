/*
 * Holds one shared EventRegistry, created when the class is first initialized.
 */
package app.core.holders;

import app.state.EventRegistry;

public abstract class ProviderHolder {

    public static final EventRegistry instance = new EventRegistry();
}
