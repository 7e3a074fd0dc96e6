/*
 * Holds one shared ScopeHolder, created when the class is first initialized.
 */
package app.core.holders;

import app.state.ScopeHolder;

public abstract class ShapeDefaults {

    public static final ScopeHolder instance = new ScopeHolder();
}
