/*
 * Holds identifiers for three string resources; neither the outer class nor the nested class can
 * be instantiated.
 */
package androidx.compose.foundation;

public final class R_2 {
    private R_2() {
    }

    public static final class string {
        public static final int autofill = 2131820581;
        public static final int tooltip_description = 2131820852;
        public static final int tooltip_label = 2131820853;

        private string() {
        }
    }
}
