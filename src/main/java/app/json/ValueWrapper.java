/*
 * ValueBase wrapping a new ScopedValue(false); equality and hash code come straight from that
 * wrapped value, so two wrappers match exactly when their delegates are equal.
 */
package app.json;

import app.listeners.ScopedValue;

public final class ValueWrapper extends ValueBase {

    public final ScopedValue delegate = new ScopedValue(false);

    @Override
    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof ValueWrapper && ((ValueWrapper) obj).delegate.equals(this.delegate));
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
