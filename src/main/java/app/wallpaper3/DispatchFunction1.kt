/*
 * Wraps a target object and an integer opcode so that one class can serve as many one-argument
 * callbacks. On each call, invoke casts the target, and usually the argument, to the types that
 * opcode expects, then runs that branch. Most branches update a view, adapter or LiveData and
 * return Unit. Opcode 5 returns a Boolean, and any unlisted opcode reads a property. Whoever
 * builds an instance must pair the opcode with a matching target type, because a mismatch only
 * fails at call time with a cast exception.
 */
package app.wallpaper3

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.model.UserAccount
import app.ui.setVisible
import kotlinx.coroutines.launch
import effectpanel.refreshObliqueMask
import java.util.HashSet
import kotlin.reflect.KMutableProperty1
import me.velraren.awsl.databinding.ActivityMainBinding
import me.velraren.awsl.databinding.CategoryDetailActivityBinding
import me.velraren.awsl.databinding.DrawerHeaderBinding
import me.velraren.awsl.databinding.ResetPwdActivityBinding
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.category.CategoryDetailActivity
import me.velraren.awsl.ui.explore.ExploreVM
import me.velraren.awsl.ui.main.MainVM
import me.velraren.awsl.ui.rank.RankActivity
import me.velraren.awsl.ui.wallpaper.WallpaperVM
import me.velraren.awsl.ui.wallpaper.effects.ObliqueMaskEffectControlPanel
import me.velraren.awsl.db.dataobj.BlockDO
import app.util.ListMerger.Companion.filterWallpapers

// Several one-argument callbacks share this class; the opcode picks the body.
class DispatchFunction1(
    val target: Any,
    val opcode: Int,
) : (Any?) -> Any? {
    /**
     * Only opcodes 6 and 12 cast the argument to a nullable type, so a null argument makes the
     * other casting branches throw.
     */
    override fun invoke(value: Any?): Any? {
        return when (opcode) {
            0 -> {
                (target as DispatchFunction0).invoke()
                Unit
            }
            // The argument is the elapsed count as a Long; for example, 45 makes the hint read
            // "15s".
            1 -> {
                // Countdown of 60 seconds before another code can be requested
                (target as ResetPwdActivityBinding).hintText.text = "${60L - (value as Long)}s"
                Unit
            }
            2 -> {
                (target as CategoryDetailActivity).adapter.setItems(value as List<Wallpaper>)
                Unit
            }
            3 -> {
                val count = value as Int
                val binding = target as CategoryDetailActivityBinding
                // A count of 3 shows "3", while 0 or any negative count shows the infinity sign.
                if (count > 0) {
                    binding.countTv.text = count.toString()
                } else {
                    binding.countTv.text = "∞"
                }
                Unit
            }
            4 -> {
                val vm = target as ExploreVM
                val wallpapers = vm.results
                // A null LiveData value counts as an empty list; if block or its value is null,
                // null is passed as the keyword list.
                val current = wallpapers.value ?: emptyList()
                wallpapers.value = current.filterWallpapers(vm.block?.value?.map(BlockDO::keyword))
                Unit
            }
            // Returns true when the wallpaper's id is not in the set, so it works as a
            // keep-predicate that drops ids already present.
            5 -> !(target as HashSet<*>).contains((value as Wallpaper).id)
            6 -> {
                val account = value as UserAccount?
                val binding = DrawerHeaderBinding.bind((target as ActivityMainBinding).navView.getHeaderView(0))
                val proTv = binding.proTv
                val nameTv = binding.nameTv
                val otherTv = binding.otherTv
                // A null account shows the fixed sign-in prompt and hides both the contact and pro
                // views.
                if (account == null) {
                    nameTv.text = "点击登录"
                    otherTv.visibility = View.GONE
                    proTv.setVisible(false)
                } else {
                    nameTv.text = account.username
                    otherTv.alpha = 0.4f
                    otherTv.setVisible(true)
                    // Contact text is chosen in order: email, then phone, then a placeholder drawn
                    // at alpha 0.2 instead of 0.4.
                    if (!account.email.isBlank()) {
                        otherTv.text = account.email
                    } else if (!account.phone.isBlank()) {
                        otherTv.text = account.phone
                    } else {
                        otherTv.text = "未绑定邮箱或手机号"
                        otherTv.alpha = 0.2f
                    }
                    proTv.setVisible(account.isPro)
                }
                Unit
            }
            7 -> {
                (target as SwitchCompat).isChecked = value as Boolean
                Unit
            }
            8 -> {
                val vm = target as MainVM
                val wallpapers = vm.wallpapers
                val current = wallpapers.value
                // Same pattern as opcode 4, but the filter argument is the current value of
                // wallpaperList rather than block keywords.
                wallpapers.value = (current ?: emptyList()).filterWallpapers(vm.wallpaperList.value)
                Unit
            }
            9 -> {
                (target as RankActivity).rankAdapter.items = value as List<app.rank.RankItem>
                Unit
            }
            10 -> {
                (target as FocusManager).clearFocus()
                Unit
            }
            11 -> {
                val text = value as String
                // Only text made of digits reaches the wrapped function; anything else is dropped
                // silently.
                if (TextUtils.isDigitsOnly(text)) {
                    (target as (String) -> Any?).invoke(text)
                }
                Unit
            }
            12 -> {
                (target as WallpaperVM).resultLiveData.value = value as Boolean?
                Unit
            }
            13 -> {
                val panel = target as ObliqueMaskEffectControlPanel
                val owner = panel.photoView.findViewTreeLifecycleOwner()
                // The refresh is launched only when the photo view has a lifecycle owner, and it
                // runs in that owner's scope.
                if (owner != null) {
                    owner.lifecycleScope.launch {
                        refreshObliqueMask(panel)
                    }
                }
                // Dismiss runs at once, whether or not a refresh was launched, without waiting for
                // that coroutine to finish.
                panel.dismiss()
                Unit
            }
            else -> (target as KMutableProperty1<Any?, Any?>).get(value)
        }
    }
}
