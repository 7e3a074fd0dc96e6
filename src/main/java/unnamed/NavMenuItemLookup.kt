/*
 * Finds one item of the navigation view's menu, picking its id by mode: 0 blur, 1 donate, 2 group
 * support, 3 upload. Any other mode throws, as does a missing navigation view.
 */
package unnamed

import android.view.MenuItem
import app.ui.handlers.NavigationListener as MainNavListener
import com.google.android.material.navigation.NavigationView
import me.velraren.awsl.R

class NavMenuItemLookup(val mode: Int, val listener: MainNavListener) :
  () -> MenuItem? {
  override operator fun invoke(): MenuItem? {
    val view = listener.activity.findViewById<NavigationView>(R.id.navigation_view)!!
    return view.menu.findItem(when (mode) {
      0 -> R.id.menu_blur
      1 -> R.id.menu_donate
      2 -> R.id.menu_group_support
      3 -> R.id.menu_upload
      else -> throw NullPointerException()
    })
  }
}
