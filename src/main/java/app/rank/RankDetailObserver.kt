package app.rank

import android.content.Intent
import androidx.lifecycle.Observer
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.rank.RankDetailActivity

class RankDetailObserver(
    private val activity: RankDetailActivity,
    private val mode: Int
) : Observer<Any> {

    /**
     * Observes LiveData for RankDetailActivity, with mode deciding how each value is read. In mode
     * 0 the value is a message that may open the login or donate screen. In other modes it
     * replaces the adapter's wallpapers.
     */
    override fun onChanged(any: Any) {
        if (mode == 0) {
            // message
            val msg = any as String
            // When a text matches both keywords, only the login screen opens because the first
            // matching branch wins; a text matching neither keyword is ignored.
            when {
                msg.contains("登录") -> {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                }

                msg.contains("高级") -> {
                    activity.startActivity(Intent(activity, DonateActivity::class.java))
                }
            }
        } else {
            // content
            activity.adapter.setItems(any as MutableList<Wallpaper>)
        }
    }
}
