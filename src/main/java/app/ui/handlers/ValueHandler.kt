/*
 * Serves the search screen's callbacks, chosen by mode: clearing the query, acting on the tips
 * text, rebuilding the search-history chips, and live-filtering the loaded wallpapers as the query
 * text changes. Every branch casts its argument to the type that branch expects. A history chip
 * writes its keyword back into the query field or removes it through the view model.
 */
package app.ui.handlers

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.google.android.material.chip.Chip
import me.velraren.awsl.R
import me.velraren.awsl.databinding.SearchActivityBinding
import me.velraren.awsl.ui.main.SearchActivity
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.db.dataobj.SearchHistoryDO
import org.jetbrains.anko.dip
import app.ui.setAllGone
import app.ui.setVisible
import java.util.Locale

class ValueHandler constructor(private val binding: SearchActivityBinding, private val activity: SearchActivity, private val mode: Int)
    : (Any?) -> Unit {

    /**
     * Without an explicit mode, the instance handles search-history lists (mode 2).
     */
    constructor(binding: SearchActivityBinding, activity: SearchActivity) : this(binding, activity, 2)

    override fun invoke(p1: Any?) {
        // mode selects which of the search screen's callbacks this instance serves
        when (mode) {
            0 -> {
                val view = p1 as View
                SearchActivity.wallpaperList
                binding.queryEdit.setText("")
                // After the query is cleared, setAllGone on the default tips views receives
                // whether the tag group holds no chips.
                activity.defaultTipsText.value.setAllGone(binding.tagGroup.childCount == 0)
            }
            1 -> {
                val view = p1 as View
                SearchActivity.wallpaperList
                val text = binding.tipsTv.text!!
                // The tips text chooses the action. One escaped keyword opens DonateActivity.
                // Failing that, another one searches the current query.
                if (text.contains("\u89e3\u9501")) {
                    val context = binding.root.context
                    context.startActivity(Intent(context, DonateActivity::class.java))
                } else if (text.contains("\u641c\u7d22")) {
                    val query = binding.queryEdit.text.toString()
                    // The second argument tells search whether the query equals the default search
                    // text.
                    activity.viewModel.search(query, query == activity.defaultSearchText.value)
                }
            }
            2 -> {
                val p1 = p1 as List<SearchHistoryDO>
                SearchActivity.wallpaperList
                // setAllGone is called only for an empty history, and then always receives true.
                if (p1.isEmpty()) {
                    activity.defaultTipsText.value.setAllGone(p1.isEmpty())
                }
                // The tips text view is hidden only when every default tips view is visible.
                if (activity.defaultTipsText.value.all { it.visibility == View.VISIBLE }) {
                    binding.tipsTv.setVisible(false)
                }
                // Chips are rebuilt from scratch on each update, in reverse order. History [a, b,
                // c] shows chips c, b, a.
                binding.tagGroup.removeAllViews()
                for (t in p1.reversed()) {
                    val chip = Chip(activity).apply {
                        isCloseIconVisible = true
                        closeIconTint = ColorStateList.valueOf(resources.getColor(R.color.text_secondary))
                        textSize = 12f
                        closeIconStartPadding = 0f
                        // The 8dp corner radius is converted to pixels for the current screen
                        // density.
                        chipCornerRadius = context.dip(8).toFloat()
                        text = t.keyword
                        setTextColor(Color.WHITE)
                        alpha = .85f
                        chipBackgroundColor = ColorStateList.valueOf(resources.getColor(R.color.app_primary))
                        setOnCloseIconClickListener {
                            activity.viewModel.removeSearchKeyword(t)
                        }
                        setOnClickListener {
                            binding.queryEdit.setText(t.keyword)
                        }
                    }
                    binding.tagGroup.addView(chip)
                }
            }
            else -> {
                val p1: String = p1 as String
                SearchActivity.wallpaperList
                // The clear icon shows only for non-blank text.
                binding.clearIv.setVisible(!p1.isBlank())
                with(activity.viewModel) {
                    // Typing resets the searched state and lastKeyword before the filtered list is
                    // published.
                    searched = false
                    lastKeyword = ""
                    stateLiveData.value = if (!p1.isBlank()) {
                        origins.filter {
                            // The query is trimmed and lowercased with Locale.ROOT, then matched
                            // as a substring of the author, any tag or the comic. For example, "
                            // Cat " matches author "BigCat".
                            with(p1.trim().lowercase(Locale.ROOT)) {
                                it.author.lowercase(Locale.ROOT).contains(this) ||
                                        it.tags.any { tag ->
                                            tag.lowercase(Locale.ROOT).contains(this)
                                        } ||
                                        it.comic.lowercase(Locale.ROOT).contains(this)
                            }
                        }
                    } else {
                        // Blank text publishes an empty list instead of every origin.
                        listOf()
                    }
                }
            }
        }
    }
}
