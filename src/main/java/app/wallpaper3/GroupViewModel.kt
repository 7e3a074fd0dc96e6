/*
 * Keeps one account's favorite groups and each group's wallpapers as observable LiveData.
 * Construction starts a background coroutine that fetches the group list with the session token; a
 * failed call or missing data leaves the previous empty list. groupWallpapers creates per-group
 * lists on demand, and removeFromGroups edits them through removeWallpaper. The shared instances
 * map is emptied on every user change.
 */
package app.wallpaper3

import android.graphics.Bitmap
import android.util.Log
import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.LoveApi
import app.net.wallpaper.NetworkClients
import db.room.LoveDao
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.velraren.awsl.db.UserDbProvider
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.net.ServerConfig
import app.model.FavoriteGroup
import app.model.UserAccount

class GroupViewModel(val session: UserAccount) {
    companion object {
        val instances = LinkedHashMap<String, GroupViewModel>()

        init {
            UserSession.userLiveData.observeForever {
                instances.clear()
            }
        }

        // Drops the wallpaper with the given id; false when it was not in the list
        fun removeWallpaper(data: MutableLiveData<List<Wallpaper>>, id: String): Boolean {
            val list = data.value ?: emptyList()
            // Filter drops every entry with that id, so an unchanged size means there was no match
            // and the LiveData is left untouched.
            val filtered = list.filter { it.id != id }
            if (list.size == filtered.size) {
                return false
            }
            data.value = filtered
            return true
        }
    }

    val loveStatusDao: LoveDao = UserDbProvider.currentUserDb().loveDao()
    val apiLazy: Lazy<LoveApi> = lazy { NetworkClients.retrofit.baseUrl(ServerConfig.AWSL_URL).build().create(LoveApi::class.java) }
    val imageCache = LruCache<Wallpaper, Bitmap>(50)

    // 分组集合
    val groupLiveData = LinkedHashMap<String, MutableLiveData<List<Wallpaper>>>()
    val allWallpapers = MutableLiveData<List<Wallpaper>>().apply {
        this.value = emptyList()
    }
    val groupsLiveData = MutableLiveData<List<FavoriteGroup>>().apply {
        this.value = emptyList()
    }
    val unreadCount = MutableLiveData<Int>().apply {
        this.value = 0
    }
    var initialized = false

    init {
        GlobalScope.launch {
            try {
                // postValue is used because this runs off the main thread; a null data field
                // reposts the current list.
                groupsLiveData.postValue(api().getLoveGroups(session.token).data ?: groupsLiveData.value)
            } catch (e: Exception) {
                Log.w("ExceptionUtils", "ignore exception", e)
            }
        }
    }

    // Removes the wallpaper from the first group holding it and lowers that group's count
    fun removeFromGroups(id: String) {
        val groups = groupsLiveData.value ?: emptyList()
        for (group in groups) {
            val data = groupLiveData[group.name]
            if (data != null && removeWallpaper(data, id)) {
                // The count is changed in place, so the same list is set again to notify
                // observers. Only the first matching group is changed: an id held in groups A and
                // B is removed from A alone.
                group.count = group.count - 1
                groupsLiveData.value = groups
                break
            }
        }
    }

    suspend fun fetchLoveStatus(wid: String, force: Boolean): Boolean {
        if (!force) {
            // Without force the stored state is returned; a missing row counts as not loved.
            return loveStatusDao.getByWid(wid)?.marked ?: false
        }
        val loved = loveStatusDao.getByWid(wid)?.marked ?: false
        return loved
    }

    fun groupWallpapers(group: String): LiveData<List<Wallpaper>> {
        var repo = groupLiveData.get(group)
        if (repo == null) {
            val groups = groupsLiveData.value
            val myGroup = groups?.firstOrNull { (it.name == group) }
            if (myGroup == null) {
                // An unknown name is appended with an empty string and count 0, so asking for "x"
                // with groups [a] gives [a, x]. setValue requires the main thread.
                groupsLiveData.value = groupsLiveData.value.orEmpty() + FavoriteGroup(group, "", 0)
            }
            repo = MutableLiveData()
            groupLiveData.put(group, repo)
        }
        return repo
    }

    /**
     * The Retrofit LoveApi is built on first use and reused afterwards.
     */
    fun api() = apiLazy.value
}
