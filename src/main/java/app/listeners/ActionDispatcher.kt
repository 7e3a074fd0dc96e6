/*
 * Implements many single-method callback interfaces in one class, so each callback is an instance
 * that holds a target object and a kind code. Each override casts target to the type that callback
 * needs, then either hands it to a helper or works on it directly. Where one method has two
 * behaviours (apply, run(Canvas), newInstance, run()), kind chooses the branch, so an instance
 * must be built with a kind that matches its target. The class keeps no state of its own beyond
 * those two fields.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import androidx.palette.graphics.Palette
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import common.Singletons
import functions.CompletionAction
import functions.ValueConsumer
import functions.ValueMapper
import home.MainContentController
import images.DrawableListener
import imageview.DrawableTarget
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import me.velraren.awsl.R
import me.velraren.awsl.databinding.LoginActivityBinding
import me.velraren.awsl.ui.account.ResetPwdActivity
import me.velraren.awsl.ui.category.CategoryActivity
import me.velraren.awsl.ui.explore.ExploreActivity
import me.velraren.awsl.ui.rank.RankActivity
import me.velraren.awsl.ui.share.MyShareActivity
import me.velraren.awsl.ui.wallpaper.effects.GradientEffectControlPanel
import reflection.ReflectionUtils
import results.ResultAwaiter
import settings.Settings

/**
 * Shared implementation of several callback interfaces. `target` is the object the
 * callback acts on; `kind` selects the behaviour where an interface has more than one.
 */
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) :
    SortWallpapersJob,
    ValueConsumer,
    ActivityResultCallback<Any?>,
    ValueMapper,
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    ReadOnlyProperty<Any?, Any?>,
    SupportSQLiteOpenHelper.Factory,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    BottomNavigationView.OnNavigationItemSelectedListener,
    CompletionAction,
    TabLayoutMediator.TabConfigurationStrategy,
    Palette.PaletteAsyncListener,
    DrawableListener {
    // Forwards the value to the wrapped function.
    override fun accept(value: Any?) {
        // The target must be a one-argument function, and its return value is discarded.
        target.cast<(Any?) -> Any?>().invoke(value)
    }

    /**
     * With kind 22 the function's result is returned cast to String?, so a non-null result that is
     * not a String throws ClassCastException. Any other kind returns the input itself and keeps
     * the function only for its side effect.
     */
    override fun apply(value: Any): Any? = when (kind) {
        22 -> target.cast<(Any?) -> Any?>().invoke(value) as String?
        // Runs the wrapped function and passes the value through unchanged.
        else -> {
            target.cast<(Any?) -> Any?>().invoke(value)
            value
        }
    }

    /**
     * The target must be a Context. The configuration goes unchanged to
     * WorkDatabase.Companion.nlaQ2, and that call's result is returned as the helper.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        WorkDatabase.Companion.nlaQ2(target.cast<Context>(), configuration)

    /**
     * Sets the drawable on the image view before calling onDrawableSet, so that callback already
     * sees the new drawable in place.
     */
    override fun onDrawableReady(drawable: BitmapDrawable) =
        target.cast<DrawableTarget>().let {
            it.imageView.setImageDrawable(drawable)
            it.onDrawableSet()
        }

    override fun onActivityResult(result: Any?) {
        val block = target.cast<ResultAwaiter>()
        // Clears pendingContinuation before resuming, so a later result finds null and is ignored
        // rather than resuming the same continuation twice, which a continuation does not allow.
        block.pendingContinuation?.let { continuation ->
            block.pendingContinuation = null
            // The result is cast to Boolean, so this callback only suits contracts whose result is
            // a Boolean; a null or any other type throws here.
            continuation.resumeWith(kotlin.Result.success(result as Boolean))
        }
    }

    /**
     * The target view and all three arguments pass straight to InputConnectionCompat.nlaQ2, whose
     * Boolean is returned unchanged to the input connection.
     */
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean = InputConnectionCompat
        .nlaQ2(target.cast<View>(), inputContentInfo, flags, opts)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position indexes titles directly, so titles needs at least as many entries as the pager
        // has pages; otherwise this throws an IndexOutOfBoundsException.
        val state = target.cast<MyShareActivity>().pagerAdapter
        tab.text = state.titles[position]
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The target must be a two-argument function of key and bundle, and it is handed to
        // FragmentKt.nlaQ2 together with them.
        FragmentKt.nlaQ2(target.cast<(String, Bundle) -> Unit>(), requestKey, result)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? =
        SavedStateHandleSaverKt.D0WjR(target, thisRef, property)

    override fun onGenerated(palette: Palette?) {
        val sortWallpapers = Singletons.get(Settings.Companion)
        val wallpapersRaw = sortWallpapers.savedColors
        // savedColors holds integer colors separated by commas. Blank pieces are dropped, so a
        // doubled or trailing comma adds nothing, but a non-numeric piece throws
        // NumberFormatException. For example, "-1,,255" gives [-1, 255].
        val wallpapersIndex = wallpapersRaw.split(",")
            .filter { it.isNotBlank() }
            .map { it.toInt() }
        // Black is the default for every swatch query, so each missing swatch is filtered out; a
        // swatch that really is black is dropped as well. A null palette gives no swatches.
        val swatches = if (palette == null) emptyList() else buildList {
            listOf(
                palette.getVibrantColor(android.graphics.Color.BLACK),
                palette.getLightVibrantColor(android.graphics.Color.BLACK),
                palette.getDarkVibrantColor(android.graphics.Color.BLACK),
                palette.getMutedColor(android.graphics.Color.BLACK),
                palette.getLightMutedColor(android.graphics.Color.BLACK),
                palette.getDarkMutedColor(android.graphics.Color.BLACK),
                palette.getDominantColor(android.graphics.Color.BLACK),
            ).filterTo(this) { it != android.graphics.Color.BLACK }
        }
        // Candidates are the swatches, then black, then the saved colors. distinct keeps each
        // color's first occurrence, so swatches [A, B] and saved [B, C] become [A, B, black, C].
        swatches.plus(android.graphics.Color.BLACK).plus(wallpapersIndex).let { colors ->
            val gradientPanel = target.cast<GradientEffectControlPanel>()
            // The adapter's setter refreshes the list.
            gradientPanel.colorAdapter.colors = colors.distinct()
            val gradientPanelState = gradientPanel.gradientEffect
            val colorValue = gradientPanelState.color
            // A stored color of 0 counts as unset. Any other value is only re-selected in the
            // adapter, and the preview is left untouched.
            if (colorValue == 0) {
                // No color chosen yet: dark muted, then dark vibrant, then the first candidate.
                val paletteColor = palette
                val v = paletteColor?.getDarkMutedColor(android.graphics.Color.BLACK)
                    ?: android.graphics.Color.BLACK
                val v1 = if (v != android.graphics.Color.BLACK) {
                    v
                } else {
                    val paletteColor2 = palette
                    val v2 = paletteColor2?.getDarkVibrantColor(android.graphics.Color.BLACK)
                        ?: android.graphics.Color.BLACK
                    if (v2 != android.graphics.Color.BLACK) {
                        v2
                    } else {
                        // Reached only when both dark swatches are missing. Since colors always
                        // contains black, this yields the first remaining swatch, or black when
                        // the palette gave none.
                        val v3 = colors.firstOrNull() ?: android.graphics.Color.BLACK
                        v3
                    }
                }
                gradientPanel.colorAdapter.selectColor(v1)
                gradientPanelState.color = v1
                gradientPanelState.preview.let {
                    // Returns early when the preview already shows this color, which skips
                    // updateColor and invalidate. The adapter and state were already updated
                    // above.
                    if (it.color == v1) return
                    it.color = v1
                    it.updateColor(v1)
                    // Requests a redraw so the preview shows the color just passed to updateColor.
                    it.invalidate()
                }
            } else {
                gradientPanel.colorAdapter.selectColor(colorValue)
            }
        }
    }

    /**
     * Every branch returns false, so the navigation view does not mark the tapped item as
     * selected. The three known ids each start an activity from the content root's context, and
     * any other id only shows a toast that includes the item's title.
     */
    override fun onNavigationItemSelected(it: MenuItem): Boolean = when (it.itemId) {
        R.id.navCategory -> {
            target.cast<MainContentController>().let { binding ->
                binding.content.rootLayout.context.startActivity(
                    Intent(binding.content.rootLayout.context, CategoryActivity::class.java)
                )
            }
            false
        }
        R.id.navExplore -> {
            target.cast<MainContentController>().let { binding ->
                binding.content.rootLayout.context.startActivity(
                    Intent(binding.content.rootLayout.context, ExploreActivity::class.java)
                )
            }
            false
        }
        R.id.navRank -> {
            target.cast<MainContentController>().let { binding ->
                binding.content.rootLayout.context.startActivity(
                    Intent(binding.content.rootLayout.context, RankActivity::class.java)
                )
            }
            false
        }
        else -> {
            target.cast<MainContentController>().let { binding ->
                Toast.makeText(
                    binding.content.rootLayout.context,
                    "\u70b9\u51fb\u4e86 ${it.title}",
                    0,
                ).show()
            }
            false
        }
    }

    /**
     * The target drag handle, the view and the arguments are passed to
     * BottomSheetDragHandleView.nlaQ2, and its Boolean is returned unchanged.
     */
    override fun perform(
        view: View,
        arguments: AccessibilityViewCommand.CommandArguments?,
    ): Boolean = target.cast<BottomSheetDragHandleView>()
        .let { BottomSheetDragHandleView.nlaQ2(it, view, arguments) }

    /**
     * Kind 17 draws through MaskableFrameLayout.yTHXZ, and every other kind draws through
     * NavigationView.nlaQ2, each with its own target type.
     */
    override fun run(canvas: Canvas) = when (kind) {
        17 -> target.cast<MaskableFrameLayout>()
            .let { MaskableFrameLayout.yTHXZ(it, canvas) }
        else -> target.cast<NavigationView>()
            .let { NavigationView.nlaQ2(it, canvas) }
    }

    /**
     * Kind 0 calls a no-argument Constructor reflectively. Every other kind treats the target as a
     * Class and asks InstanceAllocator for an instance.
     */
    override fun newInstance(): Any? = when (kind) {
        0 -> {
            val constructor = target.cast<Constructor<*>>()
            try {
                constructor.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException(
                    "Failed to invoke constructor '" + ReflectionUtils.describeConstructor(constructor) + "' with no args",
                    e,
                )
            } catch (e: InvocationTargetException) {
                // Unwraps InvocationTargetException, so the thrown RuntimeException's cause is the
                // exception the constructor itself raised.
                throw RuntimeException(
                    "Failed to invoke constructor '" + ReflectionUtils.describeConstructor(constructor) + "' with no args",
                    e.cause,
                )
            } catch (e: IllegalAccessException) {
                // Access failures are wrapped with their own message and keep the original
                // exception as the cause.
                throw RuntimeException(
                    "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e,
                )
            }
        }
        else -> {
            val type = target.cast<Class<*>>()
            try {
                InstanceAllocator.instance.allocate(type)
            } catch (e: Exception) {
                // Any allocation failure is wrapped in a RuntimeException that names the type and
                // keeps the original as the cause.
                throw RuntimeException(
                    "Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e,
                )
            }
        }
    }

    override fun run() {
        // Kind 5 restores the username label: it sets the text, enables the label again and makes
        // it fully opaque. Any other kind calls enableResend on the reset activity.
        when (kind) {
            5 -> target.cast<LoginActivityBinding>().usernameLabel.let {
                it.text = "\u767b \u5f55"
                it.isEnabled = true
                it.alpha = 1f
            }
            else -> target.cast<ResetPwdActivity>().enableResend()
        }
    }

    /**
     * The cast is unchecked because T is erased, so it checks nothing itself. A wrong target only
     * fails where the result is used as a concrete type.
     */
    private inline fun <T> Any?.cast(): T = @Suppress("UNCHECKED_CAST") (this as T)
}
