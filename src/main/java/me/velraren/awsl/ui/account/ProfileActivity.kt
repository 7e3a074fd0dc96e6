/*
 * Shows the signed-in user's profile and routes each row and button to one ProfileClickListener
 * type, told apart by the int it is given. User data comes from ProfileVM, which hands back the
 * session's live data. Deleting the account goes through a confirmation dialog whose confirm
 * action is also a ProfileClickListener.
 */
package me.velraren.awsl.ui.account

import app.account.actions.ProfileClickListener
import android.os.Bundle
import app.dialog.showConfirm
import me.velraren.awsl.databinding.ProfileActivityBinding
import me.velraren.base.BaseActivity
import app.ui.throttleClicks
import viewmodel.ViewModelHelper
import wallpaper.KindObserver

class ProfileActivity : BaseActivity() {
    lateinit var binding: ProfileActivityBinding
    private val viewModel by ViewModelHelper.lazyViewModel(this, ProfileVM::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The int argument selects which action the shared listener performs
        binding.usernameCl.throttleClicks(ProfileClickListener(this, 1))
        binding.emailCl.throttleClicks(ProfileClickListener(this, 2))
        binding.phoneCl.throttleClicks(ProfileClickListener(this, 3))
        binding.resetCl.throttleClicks(ProfileClickListener(this, 4))
        binding.logoutTv.throttleClicks(ProfileClickListener(this, 5))
        binding.deleteTv.throttleClicks(ProfileClickListener(this, 6))

        viewModel.userLiveData.observe(this, KindObserver(2, this, binding))
    }

    fun showDeleteAccountDialog() {
        val fragment = showConfirm(
            title = "删除账号",
            message = "账号删除后所有数据均无法恢复，包括且不限于账号信息、收藏、购买记录等。",
            confirm = "继续删除",
            cancel = "取消",
            fm = supportFragmentManager
        )
        // Assigned to the fragment that showConfirm returned, after the call that displays it.
        fragment.onConfirm = ProfileClickListener(this, 8)
    }
}
