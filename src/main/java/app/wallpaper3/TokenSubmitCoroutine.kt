/*
 * Submits content with the session token through markLove and stores the returned mark result in
 * loveStatusDao as a pair.
 */
package app.wallpaper3

import android.util.Log
import android.widget.Toast
import app.util.ListMerger
import app.util.ListMerger.Companion.toPair

class TokenSubmitCoroutine(
    private val repository: GroupViewModel,
    private val content: String,
) {
    suspend fun run() {
        try {
            val openId = repository.session.token
            val result = repository.api().markLove(openId, content)
            // An auth failure shows the server message as a toast and stops; a null data payload
            // also stops without saving.
            if (result.isAuthFailure()) {
                Toast.makeText(ListMerger.getAppContext(), result.message, Toast.LENGTH_SHORT).show()
                return
            }
            val markResult = result.data ?: return
            repository.loveStatusDao.save(markResult.toPair())
        } catch (e: Exception) {
            Log.w("ExceptionUtils", "ignore exception", e)
        }
    }
}
