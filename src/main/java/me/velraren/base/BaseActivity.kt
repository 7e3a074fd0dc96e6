/*
 * Base activity that binds a toolbar from the content view as the support action bar and sends
 * titles either to the action bar or, when the layout holds a separate title TextView, to that
 * view. Titles reach that view only after setContentView(View) has found it.
 */
package me.velraren.base

import me.velraren.awsl.R
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

open class BaseActivity : AppCompatActivity() {
    var toolbar: Toolbar? = null
    var titleView: TextView? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Keeps a toolbar that is already assigned and looks one up only when none is set.
        this.toolbar = this.toolbar ?: view?.findViewById(R.id.toolbar)
        this.toolbar?.also { bar ->
            setSupportActionBar(bar)
            // Shows the built-in title only if the toolbar already carries text.
            supportActionBar?.setDisplayShowTitleEnabled(bar.title.isNotEmpty())
        }
        this.titleView = titleView ?: view?.findViewById(R.id.toolbar_title)
    }

    final override fun setTitle(titleId: Int) {
        this.setTitle(getString(titleId))
    }

    final override fun setTitle(sequence: CharSequence?) {
        if (this.titleView == null) {
            this.supportActionBar?.setDisplayShowTitleEnabled(true)
            super.setTitle(sequence)
        } else {
            // Clears the built-in title so it does not show next to the custom view's text.
            super.setTitle("")
            this.titleView?.text = sequence
        }
    }
}
