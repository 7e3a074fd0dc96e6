/*
 * Handles drawer menu selections for MainActivity by mapping each item id to an action. Actions
 * include starting a screen, opening a web page, toggling a switch, launching a mini program or
 * starting an image pick. Three entries need a logged-in user and send others to the login screen
 * instead. Unknown ids return false. Every handled id except the image pick then posts a delayed
 * runnable on the drawer layout.
 */
package app.ui.handlers

import android.content.Intent
import android.view.MenuItem
import android.widget.Toast
import androidx.compose.material.ripple.nlaQ2_2
import androidx.lifecycle.lifecycleScope
import com.google.android.material.navigation.NavigationView
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.databinding.ActivityMainBinding
import me.velraren.awsl.databinding.IncludeMainContentBinding
import me.velraren.awsl.databinding.SwitchItemBinding
import me.velraren.awsl.ui.AboutActivity
import app.core.util.openPrivacyPolicy
import me.velraren.awsl.ui.SettingsActivity
import me.velraren.awsl.ui.draw.BlockActivity
import me.velraren.awsl.ui.main.MainActivity
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.share.MyShareActivity
import me.velraren.awsl.ui.wallpaper.HistoryActivity
import me.velraren.awsl.ui.wallpaper.LoveActivity
import app.net.wallpaper.MiniProgramLauncher
import org.jetbrains.anko.browse
import app.wallpaper3.UserSession

class NavigationListener(
    val activity: MainActivity,
    val mainBinding: ActivityMainBinding,
    val contentBinding: IncludeMainContentBinding
) : NavigationView.OnNavigationItemSelectedListener {
    /**
     * Each of these resolves its menu item only on first access, through a MenuItemGetter with
     * index 0 to 3. Default lazy initialization is synchronized.
     */
    val userLazy = lazy(MenuItemGetter(this, 0))
    val cacheLazy = lazy(MenuItemGetter(this, 1))
    val nightLazy = lazy(MenuItemGetter(this, 2))
    val extraLazy = lazy(MenuItemGetter(this, 3))

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            2131296679 -> activity.startActivity(Intent(activity, AboutActivity::class.java))
            2131296680 -> {
                // A missing user or id becomes an empty string, so the user id is added as a query
                // parameter only when it is not blank.
                val userId = UserSession.userLiveData.value?.id.orEmpty()
                val url = if (userId.isNotBlank()) "https://sharepay.baiopen.com/#/pages/home?merid=YOUR_MERCHANT_ID&pt=many&proid=YOUR_PRODUCT_ID&uid=$userId" else "https://sharepay.baiopen.com/#/pages/home?merid=YOUR_MERCHANT_ID&pt=many&proid=YOUR_PRODUCT_ID"
                // The second argument asks Anko to start the browser in a new task.
                activity.browse(url, true)
            }
            2131296681 -> {
                // Without login it shows a short toast and opens LoginActivity; entries at 192 and
                // 209 follow the same gate.
                if (!UserSession.isLoggedIn()) {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    activity.startActivity(Intent(activity, BlockActivity::class.java))
                }
            }
            2131296682 -> {
                // Toggles the switch inside the item's action view instead of opening a screen.
                // The item must have an action view, or the !! throws.
                val sw = SwitchItemBinding.bind(item.actionView!!).switchView
                sw.toggle()
            }
            2131296685 -> activity.startActivity(Intent(activity, DonateActivity::class.java))
            2131296687 -> activity.startActivity(Intent(activity, HistoryActivity::class.java))
            2131296688 -> {
                if (!UserSession.isLoggedIn()) {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    activity.startActivity(Intent(activity, LoveActivity::class.java))
                }
            }
            // launchWhenResumed runs pickImage only while the activity is at least resumed and
            // suspends it otherwise.
            2131296689 -> activity.lifecycleScope.launchWhenResumed { pickImage(this@NavigationListener) }
            2131296690 -> openPrivacyPolicy(activity)
            2131296692 -> activity.startActivity(Intent(activity, SettingsActivity::class.java))
            2131296693 -> {
                // The user sees feedback only when the launch fails.
                val opened = MiniProgramLauncher.openMiniProgram(activity)
                // parameters of the start_sjk_miniprogram event
                val map = mapOf("from" to "drawer", "result" to opened.toString())
                if (!opened) Toast.makeText(activity, "启动小程序失败", Toast.LENGTH_SHORT).show()
            }
            2131296694 -> {
                if (!UserSession.isLoggedIn()) {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    activity.startActivity(Intent(activity, MyShareActivity::class.java))
                }
            }
            else -> return false
        }
        // After 800 ms the runnable runs on the drawer layout. The image pick id is excluded from
        // this step.
        if (item.itemId != 2131296689) mainBinding.drawerLayout.postDelayed(nlaQ2_2(this, 11), 800L)
        return true
    }
}
