/*
 * Hosts paged product lists by category, with a search box in the toolbar. On create it clears
 * leftover fragments, loads the category names from Cache, falling back to a fixed list on error,
 * and passes them to CategoriesLoaded, while CategoryLoader runs on the IO dispatcher inside the
 * activity's lifecycle scope. Search text is routed to the ProductListFragment on the ViewPager's
 * current page, and submitted queries are also logged as an analytics event.
 */
package me.velraren.tb

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import callback.CategoriesLoaded
import category.CategoryLoader
import category.CategoryTabListener
import category.CategoryTypeToken
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import common.Cache
import common.ReportHelper
import me.velraren.FragmentPagerAdapter
import me.velraren.awsl.R
import me.velraren.awsl.app.AwslApp
import me.velraren.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.velraren.ext.applySchedulers
import kotlin.collections.mapOf

class ProductListActivity : BaseActivity() {

    /**
     * Not assigned in this class; it must be set before any search reaches the query listener, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: FragmentPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tb_product_list)

        title = "次元周边"
        findViewById<TextView>(R.id.titleTv)?.gravity = Gravity.START
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Every fragment the manager already holds, such as ones restored after recreation, is
        // removed in one committed transaction so none linger from a previous instance.
        supportFragmentManager.beginTransaction().also { ft ->
            supportFragmentManager.fragments.forEach { ft.remove(it) }
        }.commit()

        // setup category
        val type = CategoryTypeToken().type
        // Float.MAX_VALUE is passed as the cache limit argument, and any load error yields the
        // built-in category list instead.
        val categories = Cache.load<List<String>>("product-categories", Float.MAX_VALUE, type)
                .onErrorReturnItem(listOf("推荐", "服装", "文具用品", "手办", "数码", "居家", "海报", "饰品", "抱枕", "箱包", "日常", "趣玩"))
                .applySchedulers()

        categories.subscribe(CategoriesLoaded(this))
        // Because it is launched in lifecycleScope, the loader is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO, block = CategoryLoader())

        findViewById<TabLayout>(R.id.categoryTabLayout)!!
                .addOnTabSelectedListener(CategoryTabListener())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.menu_tb_product_list, menu)

        val searchItem = menu.findItem(R.id.menuSearch)
        val searchView = searchItem.actionView as SearchView
        // search_src_text and search_plate are AppCompat's ids for the SearchView's text field and
        // its background strip; the strip is made transparent below.
        val searchText = searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)!!

        searchText.apply {
            textSize = 15f
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(resources.getColor(R.color.white87))
            setHintTextColor(resources.getColor(R.color.white54))
        }

        searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)!!.setBackgroundColor(Color.TRANSPARENT)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                return if (newText.isNullOrEmpty()) {
                    (adapter.fragments[findViewById<ViewPager>(R.id.viewPager)!!.currentItem] as ProductListFragment).search(newText)
                    true
                } else false
            }

            // The ViewPager's page index is used directly as an index into adapter.fragments, and
            // the fragment there must be a ProductListFragment or the cast throws.
            override fun onQueryTextSubmit(query: String?): Boolean {
                (adapter.fragments[findViewById<ViewPager>(R.id.viewPager)!!.currentItem] as ProductListFragment).search(query)
                // A null query is logged with an empty keyword.
                MobclickAgent.onEventObject(AwslApp.instance, "search_product", mapOf("keyword" to (query ?: "")))
                return true
            }

        })

        return true
    }

    override fun onPause() {
        ReportHelper.onPause(this)
        super.onPause()
    }

}
