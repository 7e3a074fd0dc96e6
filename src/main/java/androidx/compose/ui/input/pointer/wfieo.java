/*
 * One multiply-add step of a running hash, with int overflow wrapping silently. For example, the
 * arguments (17, 37, 1, 53) give (17 * 37 + 1) * 53 = 630 * 53 = 33390.
 */
package androidx.compose.ui.input.pointer;

/**
 * Helper that R8 outlined from the generated protobuf classes into this package (project code, not
 * Compose): one step of a message's hashCode, as protoc writes it inline,
 * {@code hash = (37 * hash) + FIELD_NUMBER; hash = (53 * hash) + value.hashCode();} — the callers
 * pass (hash, 37, fieldNumber, 53) and add the field's hash to the result.
 */
public final class wfieo {
    private wfieo() {
    }

    public static int yTHXZ(int hash, int mul, int fieldNumber, int mul2) {
        return (hash * mul + fieldNumber) * mul2;
    }
}
