/*
 * Bundles many unrelated no-argument callbacks into one class: each instance pairs a target with a
 * caseId, and invoke casts target to the type that case expects, then runs that case's action.
 * Callers get back Any? and must cast it to what their case yields: a String, Int, Boolean,
 * LiveData, a panel object, or Unit for side-effect cases. Any unmatched caseId treats target as a
 * list and joins its elements in reverse order with a suffix. A target of the wrong type for its
 * caseId throws ClassCastException when invoke runs, not when the object is built.
 */
package app.wallpaper3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.material.ripple.nlaQ2_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.PreferenceUtils
import app.block.ShowKeywordDialog
import app.model.UserAccount
import app.photo.effect.ObliqueMaskEffectState
import app.photo.effect.PanelSlideEffect
import app.settings.SettingsStore
import app.ui.handlers.ShareDataHolder
import app.wallpaper.ui.HistoryLoadLambda
import db.room.AppComponentHolder
import db.room.DatabaseTask
import me.velraren.awsl.db.dataobj.HistoryDO
import me.velraren.awsl.databinding.ActivityWallpaperBinding
import me.velraren.awsl.db.AppDb_Impl
import me.velraren.awsl.ui.WebViewActivity
import me.velraren.awsl.ui.account.ModifyProfileActivity
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.awsl.ui.draw.BlockActivity
import me.velraren.awsl.ui.main.SearchVM
import me.velraren.awsl.ui.share.ApproveListFragment
import me.velraren.awsl.ui.share.ApproveListVM
import me.velraren.awsl.ui.share.MyShareActivity
import me.velraren.awsl.ui.wallpaper.HistoryActivity
import me.velraren.awsl.ui.wallpaper.HistoryVM
import me.velraren.awsl.ui.wallpaper.SetWallpaperActivity
import me.velraren.awsl.ui.wallpaper.WallpaperFragment
import me.velraren.awsl.ui.wallpaper.effects.GradientEffectControlPanel
import me.velraren.awsl.ui.wallpaper.effects.ObliqueMaskEffectControlPanel
import upload.request.LoadMoreApproveAction
import share.ShareHandler

// Shared no-argument callback: caseId selects which action runs on target.
class DispatchFunction0(val target: Any, val caseId: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        // Publishes the pro flag from the current user, falling back to the stored setting when
        // the user LiveData holds no account.
        0 -> {
            (target as MediatorLiveData<Boolean>).value =
                (UserSession.userLiveData.value as UserAccount?)?.isPro
                    ?: SettingsStore.instance.isPro
            Unit
        }
        // Yields the URL extra, or an empty string when the intent lacks it.
        1 -> {
            (target as WebViewActivity).intent.getStringExtra("extra.url") ?: ""
        }
        2 -> {
            (target as ModifyProfileActivity).intent.getIntExtra("extra.what", 0)
        }
        3 -> {
            UserSession.logout()
            (target as ProfileActivity).finish()
            Unit
        }
        4 -> {
            val context = target as Context
            // Only an Activity can go back; for any other Context this case does nothing.
            if (context is Activity) {
                context.onBackPressed()
            }
            Unit
        }
        5 -> {
            EnqueueRunnable(target as WorkContinuationImpl).run()
        }
        6 -> {
            (target as PreferenceUtils).getLastCancelAllTimeMillis()
        }
        7 -> {
            (target as WorkManagerImpl).rescheduleEligibleWork()
        }
        8 -> {
            // Shows the keyword dialog from a new main-thread scope instead of a lifecycle-bound
            // one.
            MainScope().launch { ShowKeywordDialog(target as BlockActivity)(this) }
            Unit
        }
        9 -> {
            (target as ShareDataHolder).binding.bottomNav
        }
        10 -> {
            val dao = (target as SearchVM).repository
            // The query has zero bind arguments; the returned LiveData re-runs DatabaseTask(8,
            // dao, query) whenever t_search_history is invalidated, and false means that work is
            // not wrapped in a transaction.
            val query = RoomSQLiteQuery.acquire("select * from t_search_history", 0)
            (dao.db as AppDb_Impl).invalidationTracker
                .createLiveData(arrayOf("t_search_history"), false, DatabaseTask(8, dao, query))
        }
        11 -> {
            val viewModel: ApproveListVM = (target as ApproveListFragment).viewModel
            // Loads the next page in the view model's scope, so the load is cancelled when the
            // view model is cleared.
            viewModel.viewModelScope.launch { LoadMoreApproveAction(viewModel)() }
            Unit
        }
        12 -> {
            ShareHandler(target as MyShareActivity)
        }
        13 -> {
            val viewModel: HistoryVM = (target as HistoryActivity).viewModel
            if (viewModel.hasMore) {
                // Clearing hasMore before launching blocks a second load while one is running; the
                // offset is the current item count, e.g. 20 loaded items load from 20, or 0 when
                // nothing is loaded yet.
                viewModel.hasMore = false
                val size = viewModel.historyData.value?.size ?: 0
                viewModel.viewModelScope.launch(Dispatchers.IO, block = HistoryLoadLambda(size, viewModel))
            }
            Unit
        }
        14 -> {
            (target as SetWallpaperActivity).intent.getIntExtra("extra.setFlag", 1)
        }
        15 -> {
            val binding = target as ActivityWallpaperBinding
            binding.content.tipView.visibility = View.VISIBLE
            val tipView: View = binding.content.tipView
            tipView.alpha = 1.0f
            val animator = tipView.animate()
            // Cancelling first stops a fade still running from hiding the freshly shown tip; the
            // new fade waits 300 ms, goes to transparent and then runs nlaQ2_2(binding, 13).
            animator.cancel()
            animator.setStartDelay(300L)
            animator.alpha(0.0f).withEndAction(nlaQ2_2(binding, 13)).start()
            Unit
        }
        16 -> {
            val fragment = target as WallpaperFragment
            val handler = fragment.actionHandler
            // Yields false when no handler is set; otherwise the handler's result for the current
            // wallpaper, which must be a Boolean.
            handler != null && handler.invoke(fragment.wallpaper) as Boolean
        }
        17 -> {
            val effect = target as PanelSlideEffect
            GradientEffectControlPanel(effect.wallpaperIv, effect)
        }
        18 -> {
            val state = target as ObliqueMaskEffectState
            ObliqueMaskEffectControlPanel(state.view, state)
        }
        19 -> {
            AppComponentHolder.database().saveHistoryDao().save(target as HistoryDO)
            Unit
        }
        else -> {
            (target as ArrayList<*>).toList().reversed().joinToString(separator = "", postfix = "后")
        }
    }
}
