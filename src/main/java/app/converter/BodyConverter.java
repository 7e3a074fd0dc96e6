/*
 * Turns a Retrofit response body into a boxed primitive or a string, with the parse chosen by the
 * kind fixed at construction. Any kind other than 0 to 7 returns the raw text. Each conversion
 * reads the whole body through string(), which OkHttp also closes, so a body can be converted only
 * once. Every failure leaves convert unwrapped.
 */
package app.converter;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

final public class BodyConverter implements Converter {
    @Override
    final public Object convert(Object o) {
        try {
            switch (kind) {
                case 0 :

                    // Boolean.valueOf gives true only for "true" in any letter case and false for
                    // anything else, so this branch never fails on bad text.
                    return Boolean.valueOf(((ResponseBody) o).string());
                case 1 :

                    // A parse error surfaces as NumberFormatException: "42" gives 42, but "300"
                    // overflows Byte and throws.
                    return Byte.valueOf(((ResponseBody) o).string());
                case 2 :
                    String value = ((ResponseBody) o).string();
                    // A body of "ab" or "" is rejected here instead of being truncated or indexed
                    // out of range.
                    if (value.length() != 1) {
                        throw new IOException("Expected body of length 1 for Character conversion but was " + value.length());
                    }
                    return value.charAt(0);
                case 3 :

                    return Double.valueOf(((ResponseBody) o).string());
                case 4 :

                    return Float.valueOf(((ResponseBody) o).string());
                case 5 :

                    return Integer.valueOf(((ResponseBody) o).string());
                case 6 :

                    return Long.valueOf(((ResponseBody) o).string());
                case 7 :

                    return Short.valueOf(((ResponseBody) o).string());
                default :

                    return ((ResponseBody) o).string();
            }
        } catch (Throwable e) {
            // sneakyThrow always throws, so nothing is returned here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them on convert.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final BodyConverter BOOLEAN
            = new BodyConverter(0);
    public static final BodyConverter BYTE
            = new BodyConverter(1);
    public static final BodyConverter CHARACTER
            = new BodyConverter(2);
    public static final BodyConverter DOUBLE
            = new BodyConverter(3);
    public static final BodyConverter FLOAT
            = new BodyConverter(4);
    public static final BodyConverter INTEGER
            = new BodyConverter(5);
    public static final BodyConverter LONG
            = new BodyConverter(6);
    public static final BodyConverter SHORT
            = new BodyConverter(7);
    public static final BodyConverter STRING
            = new BodyConverter(8);
    /**
     * Kinds 0 to 7 map in order to Boolean, Byte, Character, Double, Float, Integer, Long and
     * Short.
     */
    public final int kind;
    public BodyConverter(int i) {
        this.kind = i;
    }
}
