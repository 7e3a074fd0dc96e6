/*
 * Shows the wallpapers of one rank category in a staggered grid. onCreate reads the category and
 * title from the intent. It finishes early when the category is missing, or when the category is
 * gated and mediatorUser is false or null. Otherwise it sets up the grid, registers two
 * RankDetailObserver instances on the VM's wallpapers and messageData, and only then calls load. A
 * result for request code 1 scrolls the grid to the returned position.
 */
package me.velraren.awsl.ui.rank

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.rank.RankDetailObserver
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.velraren.awsl.databinding.RankDetailActivityBinding
import me.velraren.awsl.ui.main.MainAdapter
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.base.BaseActivity
import me.velraren.widget.DividerDecoration
import org.jetbrains.anko.dip
import app.rank.RankCategory
import app.settings.SettingsStore
import app.prefs.observe
import app.wallpaper3.UserSession
import viewmodel.ViewModelHelper

class RankDetailActivity : BaseActivity() {

    private val viewModel by ViewModelHelper.lazyViewModel(this, RankDetailVM::class)
    /**
     * Each read wraps the already created viewModel in a new, already initialized Lazy.
     */
    val viewModelData: Lazy<RankDetailVM> get() = lazyOf(viewModel)
    private lateinit var binding: RankDetailActivityBinding

    private val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    val adapter = MainAdapter(2, 1)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing "extra.position" falls back to 0, which scrolls to the top.
        if (data == null || requestCode != 1) return
        val startPos = data.getIntExtra("extra.position", 0)
        binding.detailList.smoothScrollToPosition(startPos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RankDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.title = intent.getStringExtra("extra.title") ?: "更多排行"
        val rankType = intent.getSerializableExtra("extra.rankType") as? RankCategory
        if (rankType == null) {
            finish()
            return
        }
        if (rankType == RankCategory.TOP_LOVE || rankType == RankCategory.RECENT_LOVE) {
            // Here hasPro is true when mediatorUser is false or null. Those users get the toast
            // and DonateActivity, and this screen closes before any loading starts.
            val hasPro = UserSession.mediatorUser.value?.not() ?: true
            if (hasPro) {
                Toast.makeText(this, "需激活高级账户", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, DonateActivity::class.java))
                finish()
                return
            }
        }
        binding.detailList.layoutManager = layoutManager
        // dip converts 4 dp to pixels for the current screen density.
        binding.detailList.addItemDecoration(DividerDecoration(dip(4)))
        // A tap opens the viewer through the adapter's own click listener, with request code 1
        // (the adapter's orientation), which onActivityResult answers.
        // Tracks the fixSize setting live: two columns when it is true, one column when it is
        // false or null.
        SettingsStore.instance::fixSize.observe(this) {
            layoutManager.spanCount = if (it == true) 2 else 1
        }
        binding.detailList.adapter = adapter
        viewModel.wallpapers.observe(this, RankDetailObserver(this, 1))
        viewModel.messageData.observe(this, RankDetailObserver(this, 0))
        // Runs last, so the grid, adapter and both observers are in place before the load starts.
        viewModel.load(rankType)
    }

}
