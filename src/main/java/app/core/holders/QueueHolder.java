/*
 * Holds one shared ResultHolder, created when the class is first initialized.
 */
package app.core.holders;

import app.state.ResultHolder;

public abstract class QueueHolder {

    public static final ResultHolder instance = new ResultHolder();
}
