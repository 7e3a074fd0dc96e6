/*
 * Final class with no members, fields or methods declared.
 */
package androidx.appcompat.widget;

public final class AppCompatUtils {
}
