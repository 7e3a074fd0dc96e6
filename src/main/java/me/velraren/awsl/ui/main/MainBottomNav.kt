/*
 * Configures the main screen's bottom navigation bar. initWidget passes the glass image and the
 * bar to BlurEffect, clears every item's checked state, then routes taps: the explore, rank and
 * category items open their activities and any other item shows a toast of its title.
 */
package me.velraren.awsl.ui.main

import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.velraren.awsl.R
import me.velraren.awsl.databinding.IncludeMainContentBinding
import me.velraren.awsl.ui.category.CategoryActivity
import me.velraren.awsl.ui.explore.ExploreActivity
import me.velraren.awsl.ui.rank.RankActivity
import me.velraren.awsl.widget.BlurEffect

class MainBottomNav(val binding: IncludeMainContentBinding) {
    private val bottomNav: BottomNavigationView by lazy { binding.bottomNav }

    fun initWidget() {
        BlurEffect
                .startBlur(binding.bottomGlassIv)
                .addToExcludeView(bottomNav)

        // 取消所有菜单项的选中状态
        val menu = bottomNav.menu
        removeChecked(menu)
        bottomNav.setOnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.nav_explore -> ExploreActivity.go(binding.root.context)
                R.id.nav_rank -> RankActivity.go(binding.root.context)
                R.id.nav_category -> CategoryActivity.go(binding.root.context)
                else -> Toast.makeText(binding.root.context, item.title.toString() + "", Toast.LENGTH_SHORT).show()
            }
            // Returning false tells the bar not to select the tapped item, so no item stays
            // highlighted after navigation.
            false
        }
    }

    private fun removeChecked(menu: Menu) {
        // Walks every item by index; an empty menu skips the loop entirely.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.isCheckable = false
            item.isChecked = false
            item.isCheckable = true
        }
    }

    fun subscribeUi() {
    }
}
