/*
 * Edits one profile field, chosen by modifyType. The toolbar title is picked from that type, the
 * session user and loading state are observed, and the confirm button gets a throttled
 * ActionLambda. Callers open the screen through start, which puts the type in the intent under
 * "extra.what".
 */
package me.velraren.awsl.ui.account

import app.account.actions.ActionLambda
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import me.velraren.awsl.databinding.ModifyProfileActivityBinding
import me.velraren.base.BaseActivity
import app.ui.actions.LiveDataObserver
import app.wallpaper3.DispatchFunction0
import app.wallpaper3.UserSession
import app.ui.throttleClicks
import viewmodel.ViewModelHelper
import wallpaper.KindObserver

class ModifyProfileActivity : BaseActivity() {
    val viewModel: ModifyProfileVM by ViewModelHelper.lazyViewModel(this, ModifyProfileVM::class)
    private val modifyTypeLazy = lazy(DispatchFunction0(this, 2))
    /**
     * Computed once on first read and cast to Number, so the lazy value must be numeric or this
     * throws.
     */
    val modifyType: Int get() = (modifyTypeLazy.value as Number).toInt()

    lateinit var binding: ModifyProfileActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ModifyProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // 1 = username, 2 = email, 3 = phone number
        binding.toolbar.title = when(modifyType) {
            1 -> "修改用户名"
            2 -> "修改邮箱"
            3 -> "修改手机号"
            else -> return finish()
        }

        viewModel.userLiveData.observe(this, KindObserver(1, this, binding))
        viewModel.loadingData.observe(this, LiveDataObserver(this, 3))

        binding.confirmBtn.throttleClicks(ActionLambda(0, binding, this))

        // Runs after everything is wired, so for a non-real user the screen is fully set up before
        // finish closes it.
        if (!UserSession.isRealUser) {
            Toast.makeText(this, "当前账号不允许进行修改", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    companion object {
        /** what: 1 = username, 2 = email, 3 = phone number (read back as "extra.what"). */
        fun start(context: Context, what: Int) {
            context.startActivity(Intent(context, ModifyProfileActivity::class.java).putExtra("extra.what", what))
        }
    }
}
