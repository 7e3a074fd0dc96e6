/*
 * One class stands in for several single-method callbacks: RxJava's Consumer, Function and Action,
 * a bottom navigation listener and a tab configuration strategy. Each callback casts target to
 * whatever type it needs, so the creator must pair target and kind with the interface the instance
 * is registered as. A mismatch throws ClassCastException, but only when that callback fires.
 */
package app.listeners

import android.content.Intent
import android.view.MenuItem
import android.widget.Toast
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.handlers.ShareDataHolder
import me.velraren.awsl.R
import me.velraren.awsl.databinding.LoginActivityBinding
import me.velraren.awsl.ui.account.ResetPwdActivity
import me.velraren.awsl.ui.category.CategoryActivity
import me.velraren.awsl.ui.explore.ExploreActivity
import me.velraren.awsl.ui.rank.RankActivity
import me.velraren.awsl.ui.share.MyShareActivity

/**
 * Shared implementation of several callback interfaces. `target` is the object the
 * callback acts on; `kind` selects the behaviour where an interface has more than one.
 */
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) :
    io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Function<Any, Any?>,
    BottomNavigationView.OnNavigationItemSelectedListener,
    io.reactivex.functions.Action,
    TabLayoutMediator.TabConfigurationStrategy {
    // Forwards the value to the wrapped function.
    override fun accept(value: Any?) {
        // accept ignores kind, so any instance used as a Consumer must hold a one-argument
        // function; its result is dropped.
        target.cast<(Any?) -> Any?>().invoke(value)
    }

    /**
     * For example, with a function that maps 5 to "5": kind 22 makes apply(5) return "5", while
     * any other kind calls the function and returns 5.
     */
    override fun apply(value: Any): Any? = when (kind) {
        // For kind 22 the function's result must be a String or null, or the cast throws.
        22 -> target.cast<(Any?) -> Any?>().invoke(value) as String?
        // Runs the wrapped function and passes the value through unchanged.
        else -> {
            target.cast<(Any?) -> Any?>().invoke(value)
            value
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // target must be a MyShareActivity whose adapter is already set when the mediator
        // attaches, because attaching configures every tab at once.
        val state = target.cast<MyShareActivity>().adapter
        // The adapter must have a title for every tab position.
        tab.text = state.getPageTitle(position)
    }

    /**
     * Each branch takes its context from the ShareDataHolder's binding root, so target must hold
     * an inflated binding. All four branches return false.
     */
    override fun onNavigationItemSelected(it: MenuItem): Boolean = when (it.itemId) {
        R.id.navCategory -> {
            target.cast<ShareDataHolder>().let { binding ->
                binding.binding.root.context.startActivity(
                    Intent(binding.binding.root.context, CategoryActivity::class.java)
                )
            }
            // Returning false leaves the tapped item unselected in the bottom navigation. The
            // other screen opens as a separate activity.
            false
        }
        R.id.navExplore -> {
            target.cast<ShareDataHolder>().let { binding ->
                binding.binding.root.context.startActivity(
                    Intent(binding.binding.root.context, ExploreActivity::class.java)
                )
            }
            false
        }
        R.id.navRank -> {
            target.cast<ShareDataHolder>().let { binding ->
                binding.binding.root.context.startActivity(
                    Intent(binding.binding.root.context, RankActivity::class.java)
                )
            }
            false
        }
        else -> {
            // Items without a screen of their own only show a toast that includes the item's
            // title; a duration of 0 is Toast.LENGTH_SHORT.
            target.cast<ShareDataHolder>().let { binding ->
                Toast.makeText(
                    binding.binding.root.context,
                    "\u70b9\u51fb\u4e86 ${it.title}",
                    0,
                ).show()
            }
            false
        }
    }

    /**
     * kind also selects the Action behaviour here. Both branches touch views, so the Observable
     * must call run on the main thread.
     */
    override fun run() {
        when (kind) {
            // kind 5 restores the label's text and re-enables it at full opacity. Every other kind
            // re-enables the reset screen's send button.
            5 -> target.cast<LoginActivityBinding>().usernameLabel.let {
                it.text = "\u767b \u5f55"
                it.isEnabled = true
                it.alpha = 1f
            }
            else -> target.cast<ResetPwdActivity>().enableResend()
        }
    }

    /**
     * Unchecked cast with no type check here, so a target that doesn't match `kind` fails only
     * where the result is first used.
     */
    private inline fun <T> Any?.cast(): T = @Suppress("UNCHECKED_CAST") (this as T)
}
