package me.velraren.awsl.ui.account

import app.account.actions.ProfileClickListener
import android.os.Bundle
import dialogs.DialogHelper
import me.velraren.awsl.databinding.ProfileActivityBinding
import me.velraren.base.BaseActivity
import ui.throttleClicks
import viewmodel.ViewModelHelper
import wallpaper.BindingObserver

/**
 * Each row opens its own action through one listener type; the int code picks which, so codes must
 * stay unique.
 */
class ProfileActivity : BaseActivity() {
    private lateinit var binding: ProfileActivityBinding
    private val viewModel by ViewModelHelper.lazyViewModel(this, ProfileVM::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The int argument selects which action the shared listener performs
        throttleClicks(binding.usernameCl, ProfileClickListener(this, 1))
        throttleClicks(binding.emailCl, ProfileClickListener(this, 2))
        throttleClicks(binding.phoneCl, ProfileClickListener(this, 3))
        throttleClicks(binding.resetCl, ProfileClickListener(this, 4))
        throttleClicks(binding.logoutTv, ProfileClickListener(this, 5))
        throttleClicks(binding.deleteTv, ProfileClickListener(this, 6))

        // Fills the bound views from the session user and refreshes whenever it changes.
        viewModel.userLiveData.observe(this, BindingObserver(2, this, binding))
    }

    fun showDeleteAccountDialog() {
        val fragment = DialogHelper.showConfirmDialog(
            title = "删除账号",
            content = "账号删除后所有数据均无法恢复，包括且不限于账号信息、收藏、购买记录等。",
            confirmText = "继续删除",
            cancelText = "取消",
            fragmentManager = supportFragmentManager
        )
        // Code 8 is kept for the confirmed delete, apart from the row codes 1 to 6, so confirming
        // in the dialog does not reuse a row action.
        fragment.listener = ProfileClickListener(this, 8)
    }
}
