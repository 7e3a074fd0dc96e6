/*
 * Supplies the three pages of the share screen to a ViewPager2.
 */
package share

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import db.room.CacheFactory
import me.velraren.awsl.ui.share.MyShareActivity

/**
 * The pages of MyShareActivity: upload, my uploads and approved uploads (CacheFactory kinds 7 to 9
 * build them), with their tab titles.
 */
class ShareHandler(activity: MyShareActivity) : FragmentStateAdapter(activity) {
    private val titles = arrayOf("上传", "我的上传", "已通过")

    /**
     * The page count comes from titles, so getPageTitle and createFragment accept the same
     * positions, 0 to 2.
     */
    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment = CacheFactory(7 + position)() as Fragment

    fun getPageTitle(position: Int): CharSequence = titles[position]
}
