/*
 * Fragment base that, once its activity is created, makes a toolbar from its own view the host's
 * action bar with the built-in title hidden. It also offers delayed work that is cancelled on
 * destroy.
 */
package me.velraren.base

import me.velraren.awsl.R
import android.os.Bundle
import android.os.Handler
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    var toolbar: Toolbar? = null
    var titleView: TextView? = null
    val handler = Handler()

    init {
        // Every instance starts with an empty arguments bundle, so subclasses can add to it before
        // it is shown.
        arguments = Bundle()
    }

    fun runDelayed(action: () -> Unit) {
        // Runs the action 200 ms later and skips it if the fragment is no longer added by then.
        handler.postDelayed({ if (isAdded) action() }, 200L)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.toolbar = this.toolbar ?: view?.findViewById(R.id.toolbar)
        this.titleView = this.titleView ?: view?.findViewById(R.id.toolbar_title)

        this.toolbar?.also { bar ->
            (activity as? AppCompatActivity)?.setSupportActionBar(bar)
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    final override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
