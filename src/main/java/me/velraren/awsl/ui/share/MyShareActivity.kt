/*
 * Hosts a tabbed ViewPager of the user's shares. The pager adapter is created lazily on first use,
 * and TabLayoutMediator keeps tabs and pages in step, naming each tab from the adapter's page
 * titles.
 */
package me.velraren.awsl.ui.share

import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import me.velraren.awsl.databinding.MyShareActivityBinding
import me.velraren.base.BaseActivity
import share.ShareHandler

class MyShareActivity : BaseActivity() {
    lateinit var binding: MyShareActivityBinding
    val adapter by lazy { ShareHandler(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyShareActivityBinding.inflate(layoutInflater)

        toolbar = binding.toolbar
        setContentView(binding.root)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.viewPager.adapter = adapter
        // The tabs are linked to the pager only once attach() is called.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
            tab.text = adapter.getPageTitle(pos)
        }.attach()
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
