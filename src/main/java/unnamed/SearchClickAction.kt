package unnamed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.res.IdRes
import me.velraren.awsl.ui.main.SearchActivity
import me.velraren.awsl.ui.pro.DonateActivity

class SearchClickAction(val mode: Int, val activity: SearchActivity) : (View) -> Unit {
  override operator fun invoke(view: View) {
    when (mode) {
      0 -> activity.finish()
      1 -> activity.findViewById<EditText>(IdRes.searchEt).setText("")
      2 -> {
        val text = activity.findViewById<TextView>(IdRes.tipsTv).text
        if (text.contains("")) {
          DonateActivity.start(activity)
        } else if (text.contains("")) {
          activity.vm.search(activity.findViewById<EditText>(IdRes.searchEt).text.toString())
        }
      }
      else -> throw NullPointerException()
    }
  }
}
