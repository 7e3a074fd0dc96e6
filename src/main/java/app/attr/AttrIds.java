/*
 * Holds one static table of twenty attribute resource identifiers, listed in ascending order.
 */
package app.attr;

public abstract class AttrIds {
    public static final int[] attrIds = {2130969198, 2130969199, 2130969200, 2130969503, 2130969504, 2130969564, 2130969565, 2130969567, 2130969568, 2130969570, 2130969571, 2130969572, 2130969573, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969587, 2130969592};
}
