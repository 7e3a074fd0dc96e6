/*
 * Reacts to observed values for several screens through one Observer. kind chooses the branch, and
 * receiver and target are cast to whatever that branch needs. Kinds 0 to 5 cover download
 * progress, the modify-profile form, the profile page, the explore and main wallpaper lists, and
 * search results. Any other kind runs receiver as a function and writes its result into an
 * EditText. The casts are unchecked, so a kind paired with the wrong objects throws
 * ClassCastException on the first change.
 */
package wallpaper

import android.content.Intent
import android.os.Handler
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Observer
import app.model.UserAccount
import app.ui.setAllGone
import app.ui.setVisible
import app.wallpaper3.UserSession
import me.velraren.awsl.databinding.ExploreActivityBinding
import me.velraren.awsl.databinding.IncludeMainContentBinding
import me.velraren.awsl.databinding.ModifyProfileActivityBinding
import me.velraren.awsl.databinding.ProfileActivityBinding
import me.velraren.awsl.databinding.SearchActivityBinding
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.account.ModifyProfileActivity
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.awsl.ui.explore.ExploreActivity
import me.velraren.awsl.ui.main.MainActivity
import me.velraren.awsl.ui.main.SearchActivity

class KindObserver(private val kind: Int, private val receiver: Any?, private val target: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val handler = receiver as Handler
                // Posting moves the listener call onto the handler's thread. The listener is read
                // when the runnable runs, and a null listener drops the update. A value that is
                // not an Int fails its cast only when the runnable runs.
                val r = Runnable {
                    (target as WallpaperHelper).listener
                        ?.onDownloadProgress(value as Int)
                }
                handler.post(r)
            }
            // Receiver is ModifyProfileActivity and target is its binding. A null account leaves
            // the form untouched.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val token = value as UserAccount?
                if (token != null) {
                    @Suppress("UNCHECKED_CAST")
                    val detailBinding = receiver as ModifyProfileActivity
                    val viewBinding = target as ModifyProfileActivityBinding
                    // modifyType 1 makes a plain text field capped at 20 characters, and 3 makes a
                    // phone field capped at 11. Type 2 only changes the hint and keeps whatever
                    // input type and filters were set before. Other values change nothing.
                    when (detailBinding.modifyType) {
                        1 -> {
                            viewBinding.hintText.setText("您当前的用户名为：" + token.username)
                            viewBinding.nicknameInput.apply {
                                hint = "输入新的用户名"
                                inputType = InputType.TYPE_CLASS_TEXT
                                filters = arrayOf(InputFilter.LengthFilter(20))
                            }
                        }
                        2 -> {
                            // A null or blank email shows the not-bound message instead of an
                            // address.
                            viewBinding.hintText.setText(
                                if (token.email.isNullOrBlank()) "您尚未绑定邮箱" else "您当前的邮箱为：" + token.email
                            )
                            viewBinding.nicknameInput.apply {
                                hint = "输入新的邮箱"
                            }
                        }
                        3 -> {
                            viewBinding.hintText.setText(
                                if (token.phone.isNullOrBlank()) "您尚未绑定手机号" else "您当前的手机号为：" + token.phone
                            )
                            viewBinding.nicknameInput.apply {
                                hint = "输入新的手机号"
                                inputType = InputType.TYPE_CLASS_PHONE
                                filters = arrayOf(InputFilter.LengthFilter(11))
                            }
                        }
                    }
                }
            }
            // Receiver is cast only when the account is null; the profile screen then shows a
            // toast, starts LoginActivity and finishes. Target is cast only when an account is
            // present.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val token = value as UserAccount?
                if (token == null) {
                    // 未登录
                    @Suppress("UNCHECKED_CAST")
                    val detailBinding = receiver as ProfileActivity
                    Toast.makeText(detailBinding, "未登录", Toast.LENGTH_SHORT).show()
                    detailBinding.startActivity(Intent(detailBinding, LoginActivity::class.java))
                    detailBinding.finish()
                } else {
                    val viewBinding = target as ProfileActivityBinding
                    viewBinding.followText.text = token.username
                    viewBinding.idText.text = token.email
                    viewBinding.phoneText.text = token.phone
                }
            }
            // Receiver is the explore binding and target is ExploreActivity. The state is read and
            // the size compared before setItems, so the comparison is against the items shown
            // before this update.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val newList = value as List<Wallpaper>?
                val mode = ExploreActivity.ZERO_VALUE
                val viewBinding = receiver as ExploreActivityBinding
                val state = viewBinding.refreshLayout.state
                val detailBinding = target as ExploreActivity
                val smart = viewBinding.refreshLayout
                // Branch on the ordinal of the refresh layout's state
                when (state.ordinal) {
                    11 -> smart.finishRefresh()
                    // Example: with 20 items shown, a 20-item list ends loading with no more data,
                    // while a 30-item list just finishes loading.
                    12 -> {
                        // In this state a null list throws; a list the same size as the current
                        // items means no more data.
                        if (newList!!.size == detailBinding.adapter.allItems.size) {
                            smart.finishLoadMoreWithNoMoreData()
                        } else {
                            smart.finishLoadMore()
                        }
                    }
                    else -> {
                        // Any other state finishes both refresh and load-more.
                        smart.finishRefresh()
                        smart.finishLoadMore()
                    }
                }
                // A null list throws here, unlike the kind 4 branch.
                detailBinding.adapter.setItems(newList!!)
            }
            // Same flow as kind 3, but for MainActivity. A null list finishes load-more normally
            // and shows a toast instead of touching the adapter.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val newList = value as List<Wallpaper>?
                val mode = MainActivity.DEFAULT_SCROLL_MODE
                val viewBinding = receiver as IncludeMainContentBinding
                val state = viewBinding.refreshLayout.state
                val detailBinding = target as MainActivity
                val smart = viewBinding.refreshLayout
                // Branch on the ordinal of the refresh layout's state
                when (state.ordinal) {
                    11 -> smart.finishRefresh()
                    12 -> {
                        // Unlike the explore branch, null does not throw here; an equal size
                        // means no more data.
                        if (newList != null && newList.size == detailBinding.adapter.allItems.size) {
                            smart.finishLoadMoreWithNoMoreData()
                        } else {
                            smart.finishLoadMore()
                        }
                    }
                    else -> {
                        smart.finishRefresh()
                        smart.finishLoadMore()
                    }
                }
                if (newList == null) {
                    Toast.makeText(detailBinding, "(\u0e51\u0298\u0305 \u0434 \u0298\u0305\u0e51)!!! 冬木市炸了", Toast.LENGTH_SHORT).show()
                } else {
                    detailBinding.adapter.setItems(newList)
                }
            }
            // Receiver is SearchActivity and target is its binding. A null result clears the list
            // by setting an empty one.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val newList = value as List<Wallpaper>?
                val args = SearchActivity.wallpaperList
                val detailBinding = receiver as SearchActivity
                detailBinding.defaultTipsText.value.setAllGone(true)
                detailBinding.adapter.setItems(newList ?: emptyList())
                val viewBinding = target as SearchActivityBinding
                val keyword = viewBinding.queryEdit.text
                // tipsTv is visible only when the query text is not blank. While hidden, its text
                // keeps its previous value.
                val hasInput = keyword.isNotBlank()
                viewBinding.tipsTv.apply {
                    setVisible(hasInput)
                    if (hasInput) {
                        // After a global search the hint text is cleared, but the view stays visible.
                        if (detailBinding.viewModel.searched) {
                            text = ""
                        } else {
                            // Only a value of exactly true picks the first prompt; false or null
                            // picks the unlock prompt.
                            if (UserSession.mediatorUser.value == true) {
                                text = "试试全局搜索 >"
                            } else {
                                text = "试试全局搜索，去解锁 >"
                            }
                        }
                    }
                }
            }
            else -> {
                // Fallback kind: receiver maps the value. A list is joined with commas, so [1, 2]
                // becomes "1,2", and anything else uses toString, giving "null" for null.
                val f = receiver as (Any?) -> Any?
                @Suppress("UNCHECKED_CAST")
                val obsValue = f(value)
                val str = when (obsValue) {
                    is List<*> -> obsValue.joinToString(",")
                    else -> obsValue.toString()
                }
                @Suppress("UNCHECKED_CAST")
                val editText = target as EditText
                // Writing only when the text differs keeps setText from re-firing text watchers
                // and resetting the cursor when the value is unchanged.
                if (editText.text.toString() != str) {
                    editText.setText(str)
                }
            }
        }
    }
}
