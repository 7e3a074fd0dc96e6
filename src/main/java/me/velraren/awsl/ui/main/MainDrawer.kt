/*
 * Runs the main screen's navigation drawer. It sets up the toolbar toggle, keeps the header and
 * several menu items in step with the signed-in user, the pro flag and two preferences, and sends
 * each drawer tap to a screen or action. The user observer in initWidget and the two observers in
 * subscribeUi share the visibility rule for the support group. The blur switch is tied both ways
 * to its preference, and menu taps and switch presses both close the drawer after the same 800 ms
 * delay.
 */
package me.velraren.awsl.ui.main

import android.content.Intent
import android.graphics.Color
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.navigation.NavigationView
import me.velraren.awsl.R
import me.velraren.awsl.databinding.ActivityMainBinding
import me.velraren.awsl.databinding.DrawerHeaderBinding
import me.velraren.awsl.databinding.IncludeMainContentBinding
import me.velraren.awsl.databinding.SwitchItemBinding
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.prefs.AppPrefs
import me.velraren.awsl.repo.UserCenter
import me.velraren.awsl.report.UserEvent
import me.velraren.awsl.ui.AboutActivity
import me.velraren.awsl.ui.AlzzActivity
import me.velraren.awsl.ui.SettingsActivity
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.awsl.ui.draw.BlockActivity
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.share.MyShareActivity
import me.velraren.awsl.ui.wallpaper.HistoryActivity
import me.velraren.awsl.ui.wallpaper.LoveActivity
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.awsl.utils.startShoujikeMiniProgram
import me.velraren.ext.setVisible
import me.velraren.kosp.observe
import me.velraren.onactivityresult.ActivityResultUtils
import org.jetbrains.anko.browse

/**
 * binding0 covers the whole activity layout with the drawer and its NavigationView, while binding
 * is the included content that holds the toolbar. The class is its own item listener, and
 * setListener registers it.
 */
class MainDrawer(
    private val activity: MainActivity,
    private val binding0: ActivityMainBinding,
    private val binding: IncludeMainContentBinding
) :
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Each menu item is looked up by id on first use and then reused, so none is searched before
     * the menu exists.
     */
    private val donateMenu: MenuItem by lazy {
        binding0.nv.menu.findItem(R.id.menu_donate)
    }

    private val uploadMenu: MenuItem by lazy {
        binding0.nv.menu.findItem(R.id.menu_upload)
    }

    private val blurMenu by lazy {
        binding0.nv.menu.findItem(R.id.menu_blur)
    }

    private val supportMenuGroup: MenuItem by lazy {
        binding0.nv.menu.findItem(R.id.menu_group_support)
    }

    /**
     * Returns binding0, because the expression body ends with apply. syncState makes the toggle
     * icon match the drawer's current open or closed state.
     */
    fun initWidget() = binding0.apply {
        val toggle = ActionBarDrawerToggle(
            activity, drawer, binding.toolbar,
            R.string.open_drawer, R.string.close_drawer
        )
        toggle.syncState()
        toggle.drawerArrowDrawable.color = Color.WHITE

        // disable vertical scrollbar
        this.nv.getChildAt(0).isVerticalScrollBarEnabled = false

        // Rebinds the header on every user change. A null user shows the login text and hides the
        // contact and pro lines. Alpha is reset to 0.4 before the branch, so a user with an email
        // after one with no contact does not stay at the dimmer 0.2.
        UserCenter.user.observe(activity) {
            val header = DrawerHeaderBinding.bind(binding0.nv.getHeaderView(0))
            if (it == null) {
                header.nicknameTv.text = "点击登录"
                header.otherTv.visibility = View.GONE
                header.proTv.setVisible(false)
            } else {
                header.nicknameTv.text = it.username
                header.otherTv.alpha = 0.4F
                header.otherTv.setVisible(true)
                // Email wins over phone. With a blank email and a set phone, the phone shows at
                // 0.4. With both blank, the fallback text shows at 0.2.
                when {
                    it.email.isNotBlank() -> {
                        header.otherTv.text = it.email
                    }
                    it.phone.isNotBlank() -> {
                        header.otherTv.text = it.phone
                    }
                    else -> {
                        header.otherTv.text = "未绑定邮箱或手机号"
                        header.otherTv.alpha = 0.2F
                    }
                }
                header.proTv.setVisible(it.isPro)
            }
        }
    }

    fun setListener() {
        val header = DrawerHeaderBinding.bind(binding0.nv.getHeaderView(0))
        // Reads the current user at tap time, not when the listener was set.
        header.infoView.setOnClickListener {
            if (UserCenter.user.value == null) {
                LoginActivity.go(binding0.root.context)
            } else {
                ProfileActivity.go(binding0.root.context)
            }
        }
        binding0.nv.setNavigationItemSelectedListener(this)
        setBlurListener()
    }

    fun subscribeUi() {
        AppPrefs.default::drawerSjk.observe(activity) {
            // With drawerSjk false and isPro true the group hides. If either one flips, it shows.
            // The sjk item follows only the preference.
            supportMenuGroup.isVisible = it || !UserCenter.isPro.value!!
            binding0.nv.menu.findItem(R.id.menu_sjk).isVisible = it
        }
        UserCenter.isPro.observe(activity) {
            // Mirrors the rule above: the support group shows when the drawer pref is on or the
            // user is not pro. It reads drawerSjk here, the same pref the other observer watches.
            supportMenuGroup.isVisible = AppPrefs.default.drawerSjk || !it
            // Donate shows only for users who are not pro, and upload only for pro users.
            donateMenu.isVisible = !it
            uploadMenu.isVisible = it
        }
    }

    /**
     * The preference sets the switch, and the switch writes the preference. Writing the same value
     * back gives no loop, because a checked-change listener fires only when the state really
     * changes.
     */
    private fun setBlurListener() {
        blurMenu?.actionView?.let {
            SwitchItemBinding.bind(it)?.apply {
                AppPrefs.default::blurR16.observe(activity) {
                    sw.isChecked = it
                }
                sw.setOnCheckedChangeListener { _, isChecked ->
                    AppPrefs.default.blurR16 = isChecked
                    // isPressed is true only for a touch on the switch itself. So a change made by
                    // the observer, or by sw.toggle from a row tap, closes nothing here.
                    if (sw.isPressed) binding0.nv.postDelayed({ binding0.drawer.closeDrawer(GravityCompat.START) }, 800)
                }
            }
        }
    }

    /**
     * Returns false for ids not listed, so the view does not treat the item as selected. Every
     * handled id returns true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_about -> {
                AboutActivity.go(activity)
            }
            R.id.menu_bilibili -> {
                val url = "https://pay.example/#/pages/home?merid=0000&pt=many&proid=10"
                // With no user or a blank id, the base URL is opened with no uid added.
                val userId = UserCenter.user.value?.id ?: ""
                val finalUrl = if (userId.isNotBlank())
                    "$url&uid=$userId" else url
                activity.browse(finalUrl, true)
            }
            R.id.menu_block -> {
                // Block, love and upload all check hasLogin the same way: they show a toast and
                // open login in place of the target screen.
                if (UserCenter.hasLogin.not()) {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
                    LoginActivity.go(activity)
                } else {
                    BlockActivity.go(activity)
                }
            }
            R.id.menu_blur -> {
                // A tap on the row toggles the switch. The switch listener then saves the
                // preference, and the drawer closes further down.
                SwitchItemBinding.bind(item.actionView!!).apply {
                    sw.toggle()
                }
            }
            R.id.menu_donate -> {
                DonateActivity.go(activity)
            }
            R.id.menu_history -> {
                HistoryActivity.go(activity)
            }
            R.id.menu_love -> {
                if (UserCenter.hasLogin.not()) {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
                    LoginActivity.go(activity)
                } else {
                    LoveActivity.go(activity)
                }
            }
            R.id.menu_make -> {
                // Suspends until the picker returns. A cancelled result ends quietly, and a
                // missing URI shows a toast. A chosen image becomes a one-item list opened at
                // index 0.
                activity.lifecycleScope.launchWhenResumed {
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
                    val activityResult = ActivityResultUtils.awaitForResult(activity, intent)
                    if (activityResult.isOk.not()) return@launchWhenResumed
                    val uri = activityResult.data?.data
                    if (uri == null) {
                        Toast.makeText(activity, "获取文件路径失败", Toast.LENGTH_SHORT).show()
                        return@launchWhenResumed
                    }

                    val wallpaper = Wallpaper().apply { url = uri.toString() }
                    WallpaperActivity.forResult(activity, arrayListOf(wallpaper), 0)
                }
            }
            R.id.menu_privacy -> {
                AlzzActivity.goPrivacy(activity)
            }
            R.id.menu_settings -> {
                SettingsActivity.go(activity)
            }
            R.id.menu_sjk -> {
                // The launch result is reported with the drawer as its source before any failure
                // toast.
                val result = activity.startShoujikeMiniProgram()
                UserEvent.reportStartSjk("drawer", result)
                if (result.not()) {
                    Toast.makeText(activity, "启动小程序失败", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.menu_upload -> {
                if (UserCenter.hasLogin.not()) {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
                    LoginActivity.go(activity)
                } else {
                    MyShareActivity.go(activity)
                }
            }
            else -> return false
        }
        // keep the drawer open while a file is picked for making a wallpaper
        if (item.itemId != R.id.menu_make) {
            // The close is posted 800 ms later rather than run at once.
            binding0.nv.postDelayed({ binding0.drawer.closeDrawer(GravityCompat.START) }, 800)
        }
        return true
    }
}
