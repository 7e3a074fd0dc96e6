/*
 * One Observer class serves many screens: kind chooses how a changed value is cast and applied to
 * target, such as finishing an activity, toggling views or refreshing a list adapter. Any unlisted
 * kind treats target as a callback. Both target and value are cast unchecked, so a wrong type for
 * the kind throws ClassCastException when the LiveData emits. Branches that test messages look for
 * the substring 成功, so any message containing it counts as success.
 */
package app.ui.actions

import android.app.Activity
import android.widget.TextView
import androidx.lifecycle.Observer
import me.velraren.awsl.databinding.ActivityAboutBinding
import me.velraren.awsl.databinding.DonateActivityBinding
import me.velraren.awsl.databinding.HistoryActivityBinding
import me.velraren.awsl.ui.AboutActivity
import me.velraren.awsl.ui.AwslPreference
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.account.ModifyProfileActivity
import me.velraren.awsl.ui.account.VerifyActivity
import me.velraren.awsl.ui.main.MainAdapter
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.share.ApproveListFragment
import me.velraren.awsl.ui.share.UploadFragment
import me.velraren.awsl.ui.share.UploadListFragment
import me.velraren.awsl.ui.wallpaper.HistoryActivity
import app.model.UserAccount
import app.ui.handlers.NavigationListener
import app.settings.SettingsStore
import ui.support.UiHelpers
import app.ui.setAllGone

/**
 * 统一的LiveData观察者
 * 
 * 通过 kind 值区分不同的 UI 处理逻辑
 * 
 * kind 说明：
 * 0: AboutActivity - 高级账户状态
 * 1: AwslPreference - 用户账号状态
 * 2: LoginActivity - 登录成功
 * 3: ModifyProfileActivity - 更新成功
 * 4: VerifyActivity - 验证成功
 * 5: NavigationListener - 菜单项显示状态
 * 6: DonateActivity - 账户信息
 * 7: ApproveListFragment - 列表更新
 * 8: UploadFragment - 收到成功消息
 * 9: UploadListFragment - 上传列表更新
 * 10: HistoryActivity - 历史列表更新
 * 其他: 回调函数
 */
@Suppress("UNCHECKED_CAST")
class LiveDataObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {
    
    override fun onChanged(value: Any?) {
        when (kind) {
            // 0: AboutActivity - 高级账户状态
            0 -> {
                // A null value throws here because it is cast to a non-null Boolean; false leaves
                // the title untouched.
                val isPro = value as Boolean
                if (isPro) {
                    ((target as ActivityAboutBinding).appBar.getChildAt(0) as TextView).setText("高级账户说明")
                }
            }
            
            // 1: AwslPreference - 用户账号状态
            1 -> {
                // Only presence matters: any non-null account shows the preference, and null hides
                // it.
                val hasUser = value as UserAccount? != null
                (target as AwslPreference).setVisible(hasUser)
            }
            
            // 2: LoginActivity - 登录成功
            2 -> {
                (target as LoginActivity).finish()
            }
            
            // 3: ModifyProfileActivity - 更新成功
            3 -> {
                // Any message containing 成功 closes the screen; other messages leave it open.
                if ((value as String).contains("成功")) {
                    (target as ModifyProfileActivity).finish()
                }
            }
            
            // 4: VerifyActivity - 验证成功
            4 -> {
                if ((value as String).contains("成功")) {
                    (target as VerifyActivity).apply {
                        // The result is set before finish so that VerifyCoroutine's startForResult
                        // sees RESULT_OK and goes on to ModifyProfileActivity.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
            
            // 5: NavigationListener - 菜单项显示状态
            5 -> {
                // value is Boolean in this context
                val listener = target as NavigationListener
                val menu = listener.extraLazy.value
                val settings = SettingsStore.instance
                // The first item stays visible while the value is false, and stays visible
                // regardless when drawerSjk is set in the settings.
                menu.setVisible(settings.drawerSjk || !(value as Boolean))
                // The user item and the cache item are always shown in opposite states: true shows
                // cache and hides user, and false does the reverse.
                listener.userLazy.value.setVisible(!(value as Boolean))
                // The earlier casts smart-cast value to Boolean, so it can be passed directly
                // here.
                listener.cacheLazy.value.setVisible(value)
            }
            
            // 6: DonateActivity - 账户信息
            6 -> {
                (value as UserAccount?)?.let { user ->
                    (target as DonateActivityBinding).apply {
                        // Title and name are set only for a pro user; a later non-pro value does
                        // not reset them.
                        if (user.isPro) {
                            mainToolBar.title = "高级账户说明"
                            txUserName.text = user.username
                        }
                        // The two calls get opposite flags: for a pro user, the QR-code messages
                        // and restore button get true and the name and logout button get false;
                        // for a non-pro user it is the reverse.
                        setAllGone(arrayOf(tvQrCodeMsg, tvQrCodeMsg2, btnRestorePurchase), user.isPro)
                        setAllGone(arrayOf(txUserName, btnLogoutOnDonate), !user.isPro)
                    }
                }
            }
            
            // 7: ApproveListFragment - 列表更新
            7 -> {
                (target as ApproveListFragment).adapter.setItems(value as List<Nothing>)
            }
            
            // 8: UploadFragment - 收到成功消息
            8 -> {
                if ((value as String).contains("成功")) {
                    (target as UploadFragment).setDescExpanded(false)
                }
            }
            
            // 9: UploadListFragment - 上传列表更新
            9 -> {
                (target as UploadListFragment).adapter.apply {
                    // Unlike kinds 7 and 10, the list is assigned to the items property and the
                    // whole adapter is redrawn with notifyDataSetChanged.
                    items = value as List<Nothing>
                    notifyDataSetChanged()
                }
            }
            
            // 10: HistoryActivity - 历史列表更新
            10 -> {
                (target as HistoryActivityBinding).recyclerView.adapter.apply {
                    (this as MainAdapter).setItems(value as List<Nothing>)
                }
            }
            
            // 其他: 回调函数
            else -> {
                // A null value is skipped, so the callback never receives null.
                value?.let {
                    (target as (Any) -> Unit)(it)
                }
            }
        }
    }
}
