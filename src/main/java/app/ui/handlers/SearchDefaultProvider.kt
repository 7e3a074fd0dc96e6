package app.ui.handlers

import android.view.View
import me.velraren.awsl.ui.main.SearchActivity

class SearchDefaultProvider(private val searchActivity: SearchActivity, private val mode: Int) {
    // mode 0 yields the author extra, any other mode the two views from the binding
    operator fun invoke(): Any = when (mode) {
        0 -> searchActivity.intent?.getStringExtra("extra.author") ?: ""
        else -> arrayOf<View>(searchActivity.binding.searchText, searchActivity.binding.tagGroup)
    }
}
