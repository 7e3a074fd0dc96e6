/*
 * A callback for CategoryActivity whose kind picks the handling: kind 0 reloads categories, and
 * any other kind opens a screen chosen by keywords in a message string.
 */
package app.ui.lambda

import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.category.CategoryActivity
import me.velraren.awsl.ui.category.CategoryVM
import me.velraren.awsl.ui.pro.DonateActivity

@Suppress("NOTHING_TO_INLINE", "UNUSED", "RedundantVisibilityModifier", "DEPRECATION", "INVISIBLE_MEMBER")
class ObserverLambda(
  private val activity: CategoryActivity,
  private val kind: Int
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (kind) {
      // A true value launches CategoryLoader.load in the view model's scope, so the load is
      // cancelled when that scope is.
      0 -> if (p1 as Boolean) (activity.viewModelLazy.value as CategoryVM).let { vm -> vm.viewModelScope.launch { CategoryLoader.load(vm) } }
      else -> { val s = p1 as String; if (s.contains("登录")) { activity.startActivity(Intent(activity, LoginActivity::class.java)) } else if (s.contains("高级")) { activity.startActivity(Intent(activity, DonateActivity::class.java)) } }
    }
  }
}
