/*
 * Deletes a group through the API and returns an error message, or an empty string on success
 * after dropping the group locally and reloading the first page on the main dispatcher.
 */
package app.wallpaper3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutCoroutine(
    private val session: GroupViewModel,
    private val groupId: String,
) {
    suspend fun run(): String {
        val apiResult = try {
            session.api().deleteLoveGroup(
                session.session.token,
                groupId,
            )
        } catch (e: Exception) {
            return "删除分组失败"
        }
        if (apiResult.isFailure) {
            return apiResult.message
        }
        // The local removal runs only after the API reports success, so a failed delete leaves
        // groupLiveData unchanged.
        session.groupLiveData.remove(groupId)
        withContext(Dispatchers.Main) {
            loadPage(session, "", 0)
        }
        return ""
    }
}
