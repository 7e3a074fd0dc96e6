/*
 * Shows a vertical list of rank categories, with one RankAdapter row per category, fed by RankVM's
 * rankList. The VM starts loading when it is created. onCreate registers an observer that copies
 * each emitted list into the adapter and redraws it. The list's scroll position also sets whether
 * the toolbar shadow is visible.
 */
package me.velraren.awsl.ui.rank

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.velraren.awsl.databinding.RankActivityBinding
import me.velraren.base.BaseActivity
import me.velraren.widget.DividerDecoration
import org.jetbrains.anko.dip
import viewmodel.ViewModelHelper

class RankActivity : BaseActivity() {

    private val viewModel by ViewModelHelper.lazyViewModel(this, RankVM::class)

    private lateinit var binding: RankActivityBinding
    val rankAdapter = RankAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before any line below touches it.
        binding = RankActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.rankList.adapter = rankAdapter
        // No top gap above the first row.
        binding.rankList.addItemDecoration(
            DividerDecoration(0).apply {
                topOffset = 0
            }
        )
        // The toolbar shadow is only shown once the list has been scrolled away from the top
        binding.rankList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.toolbarShadow.root.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
        })

        // A null emission, such as the mirror's initial value, becomes an empty list. The full
        // refresh is needed because assigning items does not notify the adapter.
        viewModel.rankList.observe(this) {
            rankAdapter.items = it ?: emptyList()
            rankAdapter.notifyDataSetChanged()
        }
    }

}
