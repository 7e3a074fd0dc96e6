/*
 * Consumes the category names from an RxJava stream and rebuilds the product screen from them. One
 * ProductListFragment per name goes into a fresh pager adapter kept on the activity, and the pager
 * gets that adapter. The tab strip is then bound to the pager, and each tab takes its category's
 * name. Page i and tab i both come from category i, since the list order is kept throughout.
 */
package callback

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.reactivex.functions.Consumer
import me.velraren.FragmentPagerAdapter
import me.velraren.awsl.R
import me.velraren.tb.ProductListActivity
import me.velraren.tb.ProductListFragment

/** Builds one product page and one tab per category. */
class CategoriesLoaded(private val activity: ProductListActivity) : Consumer<List<String>> {
    override fun accept(categories: List<String>) {
        // Both views are required, and the !! turns a missing one into a NullPointerException.
        val viewPager = activity.findViewById<ViewPager>(R.id.viewPager)!!
        val tabLayout = activity.findViewById<TabLayout>(R.id.categoryTabLayout)!!
        val pages = categories.map<String, Fragment> { ProductListFragment.newInstance(it) }.toTypedArray()
        activity.adapter = FragmentPagerAdapter(activity.supportFragmentManager, pages, null)
        viewPager.adapter = activity.adapter
        // setupWithViewPager creates the tabs from the adapter's pages, so it must run before the
        // loop below names them.
        tabLayout.setupWithViewPager(viewPager)
        // The adapter gives no page titles, so the tabs are named here.
        categories.forEachIndexed { i, category -> tabLayout.getTabAt(i)?.text = category }
    }
}
