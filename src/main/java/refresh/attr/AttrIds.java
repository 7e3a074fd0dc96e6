/*
 * Holds two fixed arrays of attribute ids, one for the layout and one for the header, shared as
 * static state.
 */
package refresh.attr;

public abstract class AttrIds {

    public static final int[] layoutAttrs = {
            2130969009,
            2130969161,
            2130969171,
            2130969242,
            2130969649,
            2130969654,
            2130969839
    };
    public static final int[] headerAttrs = {
            2130969952, 2130969953
    };
}
