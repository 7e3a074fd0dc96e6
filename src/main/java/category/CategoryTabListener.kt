/*
 * Reports only tab selection. A tab without text is reported as an empty string, and unselect and
 * reselect do nothing.
 */
package category

import com.google.android.material.tabs.TabLayout
import me.velraren.awsl.report.UserEvent

/** Reports the product category tab the user picked. */
class CategoryTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        UserEvent.reportProductTab(tab.text?.toString() ?: "")
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
