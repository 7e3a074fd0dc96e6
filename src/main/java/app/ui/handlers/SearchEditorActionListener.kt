/*
 * Starts a search with the query field's text for any editor action, whatever its id. The second
 * argument flags a keyword equal to the default search text, and returning true consumes the
 * action.
 */
package app.ui.handlers

import android.view.KeyEvent
import android.widget.TextView
import me.velraren.awsl.databinding.SearchActivityBinding
import me.velraren.awsl.ui.main.SearchActivity

class SearchEditorActionListener(private val binding: SearchActivityBinding, private val receiver: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        val keyword = binding.queryEdit.text.toString()
        receiver.run {
            viewModel.search(keyword, keyword == defaultSearchText.value)
        }
        return true
    }
}
