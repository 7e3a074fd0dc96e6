/*
 * Final class with no members, fields or methods declared.
 */
package androidx.core.app;

public final class NotificationCompatStub {
}
