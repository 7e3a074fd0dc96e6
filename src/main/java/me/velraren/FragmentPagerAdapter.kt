/*
 * Serves a fixed array of fragments to a ViewPager, with optional stable item ids. After the
 * FragmentManager instantiates or restores a page, instantiateItem writes that fragment back into
 * the array. Only the current page reaches the resumed state.
 */
package me.velraren

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import me.velraren.base.BaseFragment

class FragmentPagerAdapter(
        fm: FragmentManager,
        val fragments: Array<Fragment>,
        private val itemIds: Array<Long>?
) : androidx.fragment.app.FragmentPagerAdapter(fm, androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Falls back to the position when itemIds is null or shorter than fragments. The base adapter
     * uses this id to tag fragments.
     */
    override fun getItemId(position: Int): Long = itemIds?.getOrNull(position) ?: super.getItemId(position)

    /**
     * Both branches give null, so no page has a title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        val title = if (fragments[position] is BaseFragment) {
            null
        } else null

        return title
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is Fragment) {
            fragments[position] = fragment
        }
        return fragment
    }

}
