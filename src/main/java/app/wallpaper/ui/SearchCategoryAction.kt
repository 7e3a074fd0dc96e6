/*
 * Opens a search for the query. Signed-out users go straight to the search screen. Signed-in users
 * first pick from a two-entry list dialog, and the coroutine stays suspended until they choose or
 * cancel.
 */
package app.wallpaper.ui

import kotlinx.coroutines.CoroutineScope
import app.util.ListMerger
import me.velraren.awsl.db.dataobj.BlockDO
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import me.velraren.awsl.db.UserDbProvider
import app.wallpaper4.SettingsProvider
import app.wallpaper3.UserSession

class SearchCategoryAction(
    private val query: String,
    private val owner: WallpaperToolboxController,
    private val tag: String,
    private val reversed: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val str = query.trimStart(*charArrayOf()).trimEnd(*charArrayOf())
        if (!UserSession.isLoggedIn()) {
            SettingsProvider.openSearch(owner.activity, owner.wallpapers, str)
            return
        }
        val options = listOf("" + tag, "" + tag)
        val supportFragmentManager = owner.activity.supportFragmentManager
        // Waits until the user picks an option or closes the dialog
        val choice = suspendCoroutine<Pair<*, *>?> { continuation ->
            val dialog = ListMerger.showListDialog(query, options, supportFragmentManager)
            // The position and label are resumed as a pair, but only the label is read afterwards.
            dialog.listener = { position: Int, item: String -> continuation.resume(position to item) }
            // Cancelling resumes with null, so the action ends at the blank-choice return below.
            dialog.onCancel = { continuation.resume(null) }
        }
        val selected = choice?.second as String?

        if (selected == null || selected.isBlank()) {
            return
        }
        // The bottom sheet state is changed only after a non-blank option was chosen.
        owner.bottomSheet.setState(4)
        if (selected.startsWith("")) {
            // When reversed, the query goes in as the author argument instead of as the plain
            // search text.
            if (this.reversed) {
                SettingsProvider.openSearch(owner.activity, owner.wallpapers, author = str)
                return
            } else {
                SettingsProvider.openSearch(owner.activity, owner.wallpapers, str)
                return
            }
        }
        if (!selected.startsWith("")) {
            return
        }
        UserDbProvider.currentUserDb().blockDao().save(BlockDO(str))
        owner.caseCallback?.invoke(str)
    }
}
