/*
 * Shows favourite wallpapers in a staggered grid, either all of them or those of one group when
 * the launch yields a FavoriteGroup. onCreate points the view model at group-specific sources
 * first and only then attaches the observers, so that order must be kept. A menu item toggles
 * selection mode through setSelectionMode, which resets the adapter's selection and restyles the
 * toolbar and panels. Back press leaves selection mode before leaving the screen, and
 * loadWallpapers hands the current selection to a group task.
 */
package me.velraren.awsl.ui.wallpaper

import app.account.actions.ActionLambda as GroupCaseLambda
import app.util.device.InputDialogFactory.lifecycleOwner
import app.wallpaper.ui.LoveActionHandler as ActivityClickLambda
import app.wallpaper.ui.GroupLoadLambda
import app.wallpaper.ui.GroupSetLambda
import app.wallpaper.ui.LoveActivityInitializer
import app.wallpaper.ui.LoveListObserver
import app.wallpaper.ui.SelectionObserver
import app.wallpaper.ui.WallpaperMenuCallback
import app.model.FavoriteGroup
import viewmodel.lazyViewModel
import app.ui.tryLoadMore
import app.ui.setAllGone
import app.ui.setAllInvisible
import app.ui.setGone
import app.ui.throttleClicks
import androidx.compose.runtime.internal.StabilityInferred
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlinx.coroutines.launch
import me.velraren.awsl.R
import me.velraren.awsl.databinding.LoveActivityBinding
import me.velraren.base.BaseActivity
import me.velraren.widget.DividerDecoration
import org.jetbrains.anko.dip

@StabilityInferred(parameters = 0)
class LoveActivity : BaseActivity() {

    val viewModel by lazyViewModel<LoveVM>()

    // 可能传入为空
    val group by lazy(LoveActivityInitializer(this, 0) as () -> FavoriteGroup?)
    val adapter = LoveAdapter(2)

    lateinit var binding: LoveActivityBinding
    lateinit var chooseMenu: MenuItem

    override fun finish() {
        super.finish()
        // The custom exit transition runs only when a group was passed in; the all-favourites
        // screen keeps the default animation.
        if (group != null) overridePendingTransition(2130771980, 2130771981)
    }

    // 用已选壁纸启动分组任务
    fun loadWallpapers(groupId: String) {
        // orEmpty turns a selection LiveData that was never set into an empty list, so the task
        // always receives a list.
        viewModel.viewModelScope.launch(block = GroupSetLambda(viewModel, groupId, adapter.selectedWallpapers.value.orEmpty()))
    }

    override fun onBackPressed() {
        with(binding) {
            val adapter = (contentRv.adapter as LoveAdapter)
            // The first back press only leaves selection mode; a press outside selection mode
            // closes the screen.
            if (adapter.selectionMode) setSelectionMode(false) else super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be inflated before toolbar and content view use it;
        // anything touching it earlier throws.
        binding = LoveActivityBinding.inflate(layoutInflater)
        toolbar = binding.toolbar
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (group != null) binding.toolbar.title = group?.name

        with(viewModel) {
            groupName = group?.name.orEmpty() // assign name

            group?.also {
                // Replaces the all-wallpapers source with the group's list before the observers
                // below attach, so they observe the group data.
                wallpapers = createMirror(repository?.groupWallpapers(groupName))
                favorites = MediatorLiveData<Int>().apply {
                    // repository is asserted non-null here, so a missing repository throws as soon
                    // as a group is shown.
                    addSource(repository!!.groupsLiveData, GroupCaseLambda(7, this, it))
                }
            }
            // A null value counts as size 0, so both an empty list and one not loaded yet start
            // the first load with a loading message.
            if (wallpapers.value?.size ?: 0 == 0) {
                postMessage("加载中", true)
                viewModelScope.launch(block = GroupLoadLambda(viewModel))
            }
        }

        // The column count comes from adapter.spanCount, which is 3.
        val lmg = StaggeredGridLayoutManager(adapter.spanCount, StaggeredGridLayoutManager.VERTICAL)
        binding.contentRv.layoutManager = lmg
        // dip(4) converts 4 dp to pixels for the gap between cells.
        binding.contentRv.addItemDecoration(DividerDecoration(dip(4)))
        binding.contentRv.adapter = adapter
        binding.unGroupLl.setGone(group == null)

        binding.contentRv.tryLoadMore { LoveActivityInitializer(this, 2)() }
        (binding.contentRv.adapter as LoveAdapter).apply {
            clickListener = WallpaperMenuCallback(0, binding, this@LoveActivity)
            selectionListener = WallpaperMenuCallback(1, binding, this@LoveActivity)
        }
        binding.groupLl.throttleClicks { ActivityClickLambda(this, 1)(it) }
        binding.unGroupLl.throttleClicks(onClick = GroupCaseLambda(6, this, adapter))
        with(viewModel) {
            groups.observe(binding.lifecycleOwner, LoveListObserver(this@LoveActivity, 0))
            favorites.observe(binding.lifecycleOwner, SelectionObserver(0, binding, this@LoveActivity))
            wallpapers.observe(binding.lifecycleOwner, LoveListObserver(this@LoveActivity, 1))
            adapter.selectedWallpapers.observe(binding.lifecycleOwner, SelectionObserver(1, binding, this@LoveActivity))
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.love_favorite, menu)
        // chooseMenu is lateinit and set only here; setSelectionMode reads it, so that method must
        // not run before the options menu exists.
        chooseMenu = menu.findItem(R.id.menu_choose)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        with(binding) {
            val adapter = (contentRv.adapter as LoveAdapter)
            if (item.itemId == R.id.menu_choose) {
                // Each tap flips the current mode.
                setSelectionMode(!adapter.selectionMode)
                return true
            }
            return super.onOptionsItemSelected(item)
        }
    }

    fun setSelectionMode(enabled: Boolean) {
        with(binding) {
            val adapter = (contentRv.adapter as LoveAdapter)
            val views = arrayOf(bottomShadow.root, headerContainer)
            // The selection is cleared and every row rebound only on a real change, so repeat
            // calls with the same value keep the current selection; the rebind shows or hides each
            // cell's checkbox.
            if (adapter.selectionMode != enabled) {
                adapter.selectionMode = enabled
                adapter.selectedIds.clear()
                adapter.selectedWallpapers.value = emptyList()

                adapter.notifyDataSetChanged()
            }

            // The choose item shows only outside selection mode.
            chooseMenu.isVisible = !enabled

            // In selection mode the title counts the selected wallpapers, for example 0 right
            // after entering because the selection was just cleared; otherwise it shows the group
            // name or the generic favourites string.
            toolbar.title = if (enabled) {
                "已选择 ${(adapter.selectedWallpapers.value ?: emptyList()).size} 张"
            } else if (group != null) {
                group?.name
            } else {
                getString(R.string.action_love)
            }

            // The shadow and header are hidden in both modes, invisible while selecting and gone
            // otherwise.
            if (enabled) views.setAllInvisible() else views.setAllGone(true)
        }

    }

}
