/*
 * Shows uploaded wallpapers in a three-column staggered grid fed by UploadListVM. The adapter
 * exists from construction with no items, and onActivityCreated attaches it, sets the layout and
 * spacing, then observes listData. The view model is created only when viewModelLazy.value is
 * first read.
 */
package me.velraren.awsl.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.velraren.awsl.databinding.UploadListFragmentBinding
import me.velraren.base.BaseFragment
import me.velraren.widget.DividerDecoration
import app.ui.actions.LiveDataObserver
import org.jetbrains.anko.dip
import upload.request.WallpaperAdapter
import viewmodel.ViewModelHelper

class UploadListFragment : BaseFragment() {
    lateinit var binding: UploadListFragmentBinding
    val viewModelLazy = ViewModelHelper.lazyViewModel(this, UploadListVM::class)
    /**
     * Starting with an empty list lets the adapter be attached before any data has arrived.
     */
    val adapter = WallpaperAdapter().apply { items = emptyList() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = UploadListFragmentBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.uploadList.adapter = adapter
        // Three spans; orientation 1 is RecyclerView's VERTICAL, so columns fill top to bottom.
        val layoutManager = StaggeredGridLayoutManager(3, 1)
        binding.uploadList.run {
            this.layoutManager = layoutManager
            // dip converts density-independent units to pixels, giving 4 dp between items and 6 dp
            // on the left and right.
            addItemDecoration(DividerDecoration(requireContext().dip(4)).also {
                it.leftOffset = requireContext().dip(6)
                it.rightOffset = requireContext().dip(6)
            })
        }
        viewModelLazy.value.listData.observe(viewLifecycleOwner, LiveDataObserver(this, 9))
    }
}
