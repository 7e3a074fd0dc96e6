/*
 * Routes many callbacks through one function object: the integer caseId picks a branch, and each
 * branch casts the argument and the two stored values to the types it expects. The branches cover
 * click handlers for the profile-edit, verify and group screens, a LazyList row builder for
 * blocked keywords, LiveData observers for navigation visibility, donation plans and group counts,
 * and a keyword filter for the wallpaper pager. A caller must pair each caseId with matching
 * captured and other objects, or the casts fail. The two private helpers at the end serve case 2's
 * row click and case 8's filtering.
 */
package app.account.actions

import android.graphics.Paint
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.wallpaper3.UserSession
import java.util.Locale
import app.model.FavoriteGroup
import app.model.ProPlan
import app.model.UserAccount
import app.ui.handlers.NavigationListener
import app.ui.setGone
import app.ui.setVisible
import app.util.ListMerger
import me.velraren.awsl.db.dataobj.BlockDO
import me.velraren.awsl.R
import me.velraren.awsl.databinding.ActivityMainBinding
import me.velraren.awsl.databinding.ActivityWallpaperBinding
import me.velraren.awsl.databinding.DonateActivityBinding
import me.velraren.awsl.databinding.ModifyProfileActivityBinding
import me.velraren.awsl.databinding.VerifyActivityBinding
import me.velraren.awsl.db.UserDbProvider
import me.velraren.awsl.ui.account.ModifyProfileActivity
import me.velraren.awsl.ui.account.VerifyActivity
import me.velraren.awsl.ui.draw.BlockActivity
import me.velraren.awsl.ui.main.MainVM
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.wallpaper.LoveActivity
import me.velraren.awsl.ui.wallpaper.LoveAdapter
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.awsl.ui.wallpaper.WallpaperFragment
import androidx.lifecycle.viewModelScope
import app.block.AddBlockLambda
import me.velraren.awsl.entity.Wallpaper
import kotlinx.coroutines.launch

/**
 * captured and other change meaning from case to case, and in some cases their roles are swapped.
 * A mismatched pairing throws ClassCastException only when invoke runs, not at construction.
 */
class ActionLambda(
    val caseId: Int,
    val captured: Any?,
    val other: Any?
) : (Any?) -> Unit {

    /**
     * Every branch produces Unit, so the result can be ignored.
     */
    override fun invoke(o: Any?) {
        when (caseId) {
            0 -> {
                val it = o as View
                val activity = other as ModifyProfileActivity
                val binding = captured as ModifyProfileActivityBinding
                // Trimming comes before the blank check, so input made only of spaces counts as
                // empty.
                val input = binding.nicknameInput.text.trim().toString()
                // Blank input shows the field's hint as a toast and skips doModify.
                if (input.isBlank()) {
                    Toast.makeText(activity, binding.nicknameInput.hint, Toast.LENGTH_SHORT).show()
                } else {
                    // Only the field being edited gets the input; the others stay empty.
                    val username = if (activity.modifyType == 1) input else ""
                    val email = if (activity.modifyType == 2) input else ""
                    val phone = if (activity.modifyType == 3) input else ""
                    activity.viewModel.doModify(username, email, phone)
                }
                Unit
            }

            1 -> {
                val it = o as View
                val activity = other as VerifyActivity
                val binding = captured as VerifyActivityBinding
                // Unlike case 0, the trimmed code goes to verifyPassword with no blank check.
                activity.viewModel.verifyPassword(binding.codeEdit.text.trim().toString())
                Unit
            }

            2 -> {
                // Here o is the LazyListScope receiver, so this case is used as list content.
                val it = o as LazyListScope
                val list = captured as List<BlockDO>
                val activity = other as BlockActivity
                // Each BlockDO becomes one clickable row showing its keyword.
                it.items(list) { keywordDO ->
                    Row(
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .fillMaxWidth()
                            .clickable {
                                // Clicking a row hands its BlockDO to editCallback, which launches
                                // the work on the view model's scope.
                                activity.editCallback(keywordDO)
                            },
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = keywordDO.keyword,
                            style = MaterialTheme.typography.body2,
                            modifier = Modifier.padding(horizontal = 8.dp)
                        )
                    }
                    // A divider follows every row, including the last.
                    Divider()
                }
                Unit
            }

            3 -> {
                val visible = o as Boolean
                visible.also {
                    val li = captured as NavigationListener
                    val b = other as ActivityMainBinding
                    // The extra item shows when visible is true or mediatorUser holds false. For
                    // example, visible=false with mediatorUser=true hides it. The !! throws if
                    // mediatorUser has no value yet.
                    li.extraLazy.value.isVisible = visible || !UserSession.mediatorUser.value!!
                    // The menu item follows visible alone.
                    b.navigationView.menu.findItem(R.id.menu_sjk).isVisible = visible
                }
            }

            4 -> {
                // The account value only triggers a swap of the keyword source and is not read.
                val profileChange = o as UserAccount?
                val vm: MainVM = other as MainVM
                val liveData = captured as MediatorLiveData<*>
                // The old source is detached before vm.wallpaperList is reassigned. Otherwise the
                // old source would stay attached and keep feeding liveData.
                liveData.removeSource(vm.wallpaperList)
                // When logged in, the current user's block rows are mapped to their keyword
                // strings. Otherwise a fixed empty list is used, so observers receive [] once.
                vm.wallpaperList = if (UserSession.isLoggedIn()) UserDbProvider.currentUserDb().blockDao().observeGetAll().map { list -> list.map { it.keyword } } else MutableLiveData(emptyList())
                liveData.addSource(vm.wallpaperList) {
                    // Every keyword list emitted is forwarded to DispatchFunction1 with vm and 8.
                    app.wallpaper3.DispatchFunction1(vm, 8).invoke(it)
                }
                Unit
            }

            5 -> {
                val plan = o as ProPlan
                val activity = other as DonateActivity
                val binding = captured as DonateActivityBinding
                binding.infoView.text = plan.info
                activity.adapter.data = plan.fnList
                // The price is formatted to one decimal under a fixed locale, for example 18 →
                // "18.0".
                binding.priceText.text = String.format(Locale.CHINA, "%.1f", plan.price.toFloat())
                val origPrice = plan.originPrice
                val price = plan.price
                // For example, originPrice 30 with price 18 shows a struck-through "30.0" plus the
                // tips. An equal or lower original price hides both views.
                if (origPrice > price) {
                    binding.originPriceTv.apply {
                        // OR-ing adds the strike-through flag and keeps the flags already set.
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        text = String.format(Locale.CHINA, "%.1f", plan.originPrice.toFloat())
                        setVisible(true)
                    }
                    binding.priceTipsTv.setVisible(true)
                } else {
                    binding.originPriceTv.setGone(true)
                    binding.priceTipsTv.setGone(true)
                }
                Unit
            }

            6 -> {
                val it = o as View
                val love: LoveAdapter = other as LoveAdapter
                val activity = captured as LoveActivity
                val vm = activity.viewModel
                // The !! throws if the activity has no group.
                val gn = activity.group!!.name
                // If liveItems holds no value yet, an empty list is saved for the group.
                vm.setGroup(gn, love.liveItems.value ?: emptyList())
                Unit
            }

            7 -> {
                val groups = o as List<FavoriteGroup>
                val targetGroup = other as FavoriteGroup
                val targetGroupName = targetGroup.name
                // Groups are matched by name and the first match wins. With no match the count is
                // 0. For example, groups [A(3), B(5)] and target B give 5.
                val count = groups.firstOrNull { it.name == targetGroupName }?.count ?: 0
                val liveData = captured as MediatorLiveData<Int>
                // Setting value directly requires the main thread, unlike case 9's postValue.
                liveData.value = count
                Unit
            }

            8 -> {
                val keyword = o as String
                val activity = captured as WallpaperActivity
                val binding = other as ActivityWallpaperBinding
                // WallpaperActivity.wallpapers is shared static state, replaced here with the
                // filtered list.
                WallpaperActivity.wallpapers = ListMerger.filterWallpapers(
                    WallpaperActivity.wallpapers,
                    listOf(BlockDO(keyword))
                )
                // If the blocked keyword removed every wallpaper, the screen closes.
                val empty = WallpaperActivity.wallpapers.isEmpty()
                if (empty) {
                    activity.finish()
                } else {
                    // Rebuild the pager and stay on the page that was shown.
                    val position = binding.viewPager.currentItem
                    // The position is read before a new adapter is built and attached, then
                    // reapplied with a smooth scroll.
                    activity.adapter = activity.createPagerAdapter()
                    binding.viewPager.adapter = activity.adapter
                    binding.viewPager.setCurrentItem(position, true)
                    // getOrNull leaves the toolbox unbound when fewer pages than the saved
                    // position remain.
                    val fragment = activity.adapter.fragments.getOrNull(position)
                    if (fragment != null) {
                        activity.bindToolbox(fragment as WallpaperFragment)
                    }
                }
                Unit
            }

            9 -> {
                // captured is a transform applied to o, and its result feeds the mediator.
                val result = (captured as (Any?) -> Any?).invoke(o)
                val liveData = other as MediatorLiveData<Any?>
                // postValue may be called from any thread. If several posts arrive before the main
                // thread runs, only the latest is delivered.
                liveData.postValue(result)
                Unit
            }

            else -> {
                // Every caseId outside 0–9 lands here. o must be Unit, and captured is called with
                // other as its View.
                val it = o as Unit
                (captured as Function1<View, Unit>).invoke(other as View)
            }
        }
    }

}

/** Case 2's row click on BlockActivity's list: the row's keyword is removed, as BlockItemContent's delete button does. */
private fun BlockActivity.editCallback(block: BlockDO) {
    // The launch runs in viewModelScope, so it is cancelled when the view model is cleared.
    viewModel.viewModelScope.launch { AddBlockLambda(block.keyword, viewModel)() }
}

/** Case 8's call form: the list less the wallpapers whose author, comic or tags the blocks name. */
private fun ListMerger.Companion.filterWallpapers(list: List<Wallpaper>, blocks: List<BlockDO>): List<Wallpaper> =
    list.filterWallpapers(blocks.map(BlockDO::keyword))
