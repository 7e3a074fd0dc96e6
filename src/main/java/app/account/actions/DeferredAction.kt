/*
 * Runs one of several screen actions chosen by actionId, casting the two untyped arguments to
 * whatever that branch expects. Branches 0 to 5 start or perform UI work: launching registration,
 * saving a block keyword, running a search, saving a history entry, dimming the wallpaper screen
 * and releasing a bitmap, and attaching drag listeners. Branch 6 and the fallback obtain a view
 * model, bind it, and return it, while the other branches return Unit. The caller must pair each
 * actionId with matching argument types, or the cast fails with a ClassCastException when invoke
 * runs.
 */
package app.account.actions

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.block.SaveBlockKeyword as BlockCoroutine
import app.cache.ProgressDialog
import me.velraren.awsl.db.dataobj.BlockDO
import me.velraren.awsl.db.dataobj.HistoryDO
import viewmodel.ViewModelHelper
import app.wallpaper.ui.WallpaperDragListener
import app.wallpaper3.DispatchFunction0
import db.room.SaveHistoryDao
import db.room.AppComponentHolder
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import me.velraren.awsl.databinding.LoginActivityBinding
import me.velraren.awsl.databinding.SearchActivityBinding
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.account.LoginVM
import me.velraren.awsl.ui.draw.BlockActivity
import me.velraren.awsl.ui.draw.BlockVM
import me.velraren.awsl.ui.main.SearchActivity
import me.velraren.awsl.ui.wallpaper.SetWallpaperVM
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.awsl.ui.wallpaper.WallpaperFragment
import me.velraren.base.BaseFragment
import me.velraren.base.mvvm.BaseVM

/**
 * The constructor accepts any pair of values, so an argument of the wrong type is only detected at
 * invoke time.
 */
internal class DeferredAction(private val actionId: Int, private val first: Any?, private val second: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (actionId) {
            0 -> {
                val registerView = first as LoginActivityBinding
                // The text fields are read and trimmed before launching, so the coroutine receives
                // fixed strings rather than reading the views later.
                val userName = registerView.usernameInput.text.toString().trim()
                val password = registerView.passwordInput.text.toString().trim()
                val fragment = second as LoginActivity
                val viewModel = fragment.viewModel
                val registerVM = viewModel as LoginVM
                val email = registerView.emailInput.text.toString().trim()
                val phone = registerView.phoneInput.text.toString().trim()
                // Because the work runs in viewModelScope, it is cancelled when the view model is
                // cleared.
                registerVM.viewModelScope.launch {
                    RegisterCoroutine(registerVM, userName, phone, password, email)
                }
                return Unit
            }
            1 -> {
                val activity = first as BlockActivity
                val viewModel = activity.viewModel
                val blockVM = viewModel as BlockVM
                val keyword = (second as BlockDO).keyword
                // The block coroutine object is built with the keyword and view model, then called
                // with the launched coroutine scope.
                blockVM.viewModelScope.launch { BlockCoroutine(keyword, blockVM)(this) }
                return Unit
            }
            2 -> {
                val binding = first as SearchActivityBinding
                val queryText2 = binding.queryEdit.text.toString()
                val searchActivity = second as SearchActivity
                val viewModel = searchActivity.viewModel
                val liveData = searchActivity.defaultSearchText
                val defaultKw = liveData.value
                // This is an exact, untrimmed comparison. If the default is "cats", typing "cats"
                // gives true and "cats " gives false. A null default always gives false.
                val defaultMatches = queryText2 == defaultKw
                viewModel.search(queryText2, defaultMatches)
                return Unit
            }
            3 -> {
                val setWallpaperVM = first as SetWallpaperVM
                val historyDao = AppComponentHolder.database().saveHistoryDao()
                val wallpaper = second as HistoryDO
                // The history entry is saved directly on the calling thread, with no coroutine
                // launch.
                historyDao.save(wallpaper)
                return Unit
            }
            4 -> {
                val wallpaperActivity = first as WallpaperActivity
                wallpaperActivity.toolbox.setDimmed(true)
                val decodedBitmap = second as Bitmap
                // After recycle the bitmap can no longer be drawn, so nothing may use it after
                // this action.
                decodedBitmap.recycle()
                ProgressDialog.dismiss(wallpaperActivity)
                return Unit
            }
            5 -> {
                val wallpaperFragment = first as WallpaperFragment
                val onDragStart = second as DispatchFunction0
                val photoView = wallpaperFragment.binding.photoView
                // Both views share the same onDragStart callback, and the second argument, 0 or 1,
                // tells the listener which view it is on.
                photoView.setOnViewDragListener(WallpaperDragListener(onDragStart, 0))
                val effectPhotoView = wallpaperFragment.binding.effectPhotoView
                effectPhotoView.setOnViewDragListener(WallpaperDragListener(onDragStart, 1))
                return Unit
            }
            6 -> {
                val baseFragment = first as BaseFragment
                val provider = baseFragment.getContext()
                // A context that is not a FragmentActivity, including null, leads to the exception
                // below.
                val requiredActivity = if (provider is FragmentActivity) provider else null
                if (requiredActivity == null) {
                    throw IllegalArgumentException("need activity".toString())
                }
                val viewModelClass = second as KClass<BaseVM>
                val modelClass = viewModelClass.java
                // The provider is scoped to the host activity, so fragments in the same activity
                // that ask for the same class receive the same instance.
                val viewModelProvider = ViewModelProvider(requiredActivity)
                val model = viewModelProvider.get(modelClass)
                ViewModelHelper.bind(baseFragment, model)
                return model
            }
            else -> {
                // This branch handles every id other than 0 to 6, including negative ids.
                val viewModelClass = second as KClass<BaseVM>
                val modelClass = viewModelClass.java
                val activity = first as AppCompatActivity
                val viewModelProvider = ViewModelProvider(activity)
                val model = viewModelProvider.get(modelClass)
                ViewModelHelper.bind(activity, model)
                return model
            }
        }
    }
}
