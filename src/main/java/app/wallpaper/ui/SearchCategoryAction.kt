package app.wallpaper.ui

import C0.YrC7r_2
import dialogs.ListDialogs
import entity.BlockKeywordDO
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.text.T78F5
import me.velraren.awsl.db.UserDbProvider
import me.velraren.awsl.ui.main.SearchActivity
import app.wallpaper3.UserSession

class SearchCategoryAction(
    private val query: String,
    private val owner: WallpaperToolboxController,
    private val tag: String,
    private val reversed: Boolean,
) : suspend (YrC7r_2) -> Unit {

    override suspend fun invoke(scope: YrC7r_2) {
        val str = query.trimStart(*charArrayOf()).trimEnd(*charArrayOf())
        if (!UserSession.isLoggedIn()) {
            SearchActivity.start(owner.activity, owner.wallpapers, str)
            return
        }
        val options = listOf("" + tag, "" + tag)
        val supportFragmentManager = owner.activity.supportFragmentManager
        // Waits until the user picks an option or closes the dialog
        val choice = suspendCoroutine<Pair<*, *>?> { continuation ->
            val dialog = ListDialogs.show(query, options, supportFragmentManager)
            dialog.onItemClick = { position: Int, item: String -> continuation.resume(position to item) }
            dialog.onCancel = { continuation.resume(null) }
        }
        val selected = choice?.second as String?

        if (selected == null || selected.isBlank()) {
            return
        }
        owner.bottomSheet.setState(4)
        if (selected.T78F5("")) {
            if (this.reversed) {
                SearchActivity.start(owner.activity, owner.wallpapers, tag = str)
                return
            } else {
                SearchActivity.start(owner.activity, owner.wallpapers, str)
                return
            }
        }
        if (!selected.T78F5("")) {
            return
        }
        UserDbProvider.get().blockKeywordDao().insert(BlockKeywordDO(str))
        owner.caseCallback?.invoke(str)
    }
}
