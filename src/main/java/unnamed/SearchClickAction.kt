/*
 * Click handler for the search screen chosen by mode: 0 finishes the activity, 1 clears the search
 * field, and 2 inspects the tips text to either open DonateActivity or run a search. Other modes
 * throw.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import me.velraren.awsl.R
import me.velraren.awsl.ui.main.SearchActivity
import me.velraren.awsl.ui.pro.DonateActivity

class SearchClickAction(val mode: Int, val activity: SearchActivity) : (View) -> Unit {
  override operator fun invoke(view: View) {
    when (mode) {
      0 -> activity.finish()
      1 -> activity.findViewById<EditText>(R.id.search_et)!!.setText("")
      2 -> {
        val text = activity.findViewById<TextView>(R.id.tips_tv)!!.text
        // The checks run in order, so the search runs only when the first check fails; it reads
        // the query from the edit text at click time.
        if (text.contains("")) {
          activity.startActivity(Intent(activity, DonateActivity::class.java))
        } else if (text.contains("")) {
          activity.viewModel.search(activity.findViewById<EditText>(R.id.search_et)!!.text.toString())
        }
      }
      else -> throw NullPointerException()
    }
  }
}
