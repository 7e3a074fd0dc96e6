/*
 * Stateless ValueBase with one shared instance; any two TypeMarker objects are equal and share the
 * class's hash code.
 */
package app.json;

public final class TypeMarker extends ValueBase {

    public static final TypeMarker instance = new TypeMarker();

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeMarker;
    }

    @Override
    public final int hashCode() {
        return TypeMarker.class.hashCode();
    }
}
