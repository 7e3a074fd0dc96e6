/*
 * Static pass-throughs that set a support menu item's content description or tooltip text and
 * return whatever item that call returns, so callers can chain.
 */
package BrateBex;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

abstract public class MenuItemHelper {

    public static MenuItem setContentDescription(SupportMenuItem menuItem,
            CharSequence contentDescription) {
        return menuItem.setContentDescription(contentDescription);
    }

    public static MenuItem setTooltipText(SupportMenuItem menuItem, CharSequence tooltipText) {
        return menuItem.setTooltipText(tooltipText);
    }

}
