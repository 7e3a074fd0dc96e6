/*
 * Shows the approve list in a staggered grid. The view is inflated in onCreateView, the list is
 * set up in onActivityCreated, and the adapter is refilled whenever the view model's items change.
 * Scrolling to the end starts a further load.
 */
package me.velraren.awsl.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.tryLoadMore
import app.wallpaper3.DispatchFunction0
import me.velraren.awsl.databinding.ApproveListFragmentBinding
import me.velraren.awsl.ui.main.MainAdapter
import me.velraren.base.BaseFragment
import me.velraren.widget.DividerDecoration
import org.jetbrains.anko.dip
import viewmodel.ViewModelHelper

class ApproveListFragment : BaseFragment() {
    lateinit var binding: ApproveListFragmentBinding
    val viewModel by ViewModelHelper.viewModelLazy(this, ApproveListVM::class)
    val adapter = MainAdapter(3)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ApproveListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.infoRv.adapter = adapter
        // The column count is read from the adapter's viewType.
        val spanCount = adapter.viewType
        val lm = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        binding.infoRv.layoutManager = lm
        // Values in dp are converted to pixels for the screen density, giving 10dp on the left and
        // 6dp on the right and top.
        val decor = DividerDecoration(requireContext().dip(4))
        decor.leftOffset = requireContext().dip(10)
        decor.rightOffset = requireContext().dip(6)
        decor.topOffset = requireContext().dip(6)
        binding.infoRv.addItemDecoration(decor)
        binding.infoRv.tryLoadMore { DispatchFunction0(this, 11)() }
        // The view lifecycle owner removes this observer when the view is destroyed, even if the
        // fragment survives.
        viewModel.items.observe(viewLifecycleOwner) { adapter.setItems(it) }
    }
}
