/*
 * Keeps a per-user, in-memory view of the user's favourite wallpapers, their groups and the total
 * count as LiveData, and keeps it in step with the server API and a local table of mark status.
 * Each changing call asks the API first and, only on success, edits the LiveData on the main
 * thread and writes mark status through the DAO. Results come back as a message string, where an
 * empty string means success. The ungrouped list lives in loves, while per-group lists are created
 * lazily by name in group2loves. Instances are kept per user id in the companion and all dropped
 * when the user becomes null.
 */
package me.velraren.awsl.repo

import android.util.Log
import android.util.LruCache
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.velraren.awsl.app.AppCrash
import me.velraren.awsl.app.AwslApp
import me.velraren.awsl.db.UserDb
import me.velraren.awsl.db.dataobj.LoveStatusDO
import me.velraren.awsl.db.dataobj.toLoveStatus
import me.velraren.awsl.entity.LoveGroup
import me.velraren.awsl.entity.User
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.net.WallpaperApi
import me.velraren.ext.StringUtils
import me.velraren.ext.minusAssign
import me.velraren.ext.plus
import me.velraren.ext.plusAssign

/**
 * The constructor is private, so instances come only from get(), one per user id.
 */
class LoveRepo private constructor(val user: User) {

    /**
     * Read and written only inside main-thread blocks, so while one loadLove is suspended any
     * other call returns at once without fetching.
     */
    private var isLoading = false
    private val dao = UserDb.get().loveStatusDao()
    private val api by lazy { WallpaperApi.create() }
    /**
     * Holds at most 50 mark-status LiveData by wallpaper id; an evicted id gets a fresh one, with
     * a new DB observer, on its next isMarked(wid).
     */
    private val markCache = LruCache<String, LiveData<Boolean>>(50)

    val loves = MutableLiveData<List<Wallpaper>>()
    /**
     * Keyed by group name; an empty name stands for the ungrouped list, which is loves rather than
     * an entry here.
     */
    private val group2loves = mutableMapOf<String, MutableLiveData<List<Wallpaper>>>()
    val groups = MutableLiveData<List<LoveGroup>>()
    val count = MutableLiveData<Int>()

    /**
     * Seeds non-null values so that reads such as loves.value!! work before the first load.
     */
    init {
        loves.value = emptyList()
        groups.value = emptyList()
        count.value = 0

        // Runs off the main thread, hence postValue; if the response has no data the current list
        // is kept, and errors are only logged.
        GlobalScope.launch {
            try {
                groups.postValue(api.listGroup(user.token).data ?: groups.value)
            } catch (e: Exception) {
                Log.w("ExceptionUtils", "ignore exception", e)
            }
        }
    }

    fun getLovesByGroup(group: String): LiveData<List<Wallpaper>> {
        // The first request for a name also appends a placeholder group (empty thumb, count 0) if
        // groups lacks it; the new LiveData has no value until loadLove fills it.
        return group2loves.getOrPut(group) {
            if (groups.value?.find { it.name == group } == null) {
                groups += listOf(LoveGroup(group, "", 0))
            }
            MutableLiveData()
        }
    }

    /**
     * Moves wallpapers from curGroup (empty means ungrouped) to group. For example, moving 3 from
     * "a" (count 5) to "b" (count 2) leaves a=2 and b=5; an unknown target is added with the first
     * wallpaper's thumb and count 3; groups at 0 are dropped and the rest sorted by name.
     */
    suspend fun groupWallpaper(curGroup: String, group: String, wallpaperList: List<Wallpaper>): String = withContext(Dispatchers.Main) {
        try {
            val loves = wallpaperList.joinToString(",") { it.id }
            val res = api.groupWallpaper(user.token, group, loves)
            // Short-circuit: on failure returns the server message, otherwise execution continues.
            res.isFail && return@withContext res.msg

            val liveData = if (curGroup.isEmpty()) {
                this@LoveRepo.loves
            } else {
                getLovesByGroup(curGroup) as MutableLiveData<List<Wallpaper>>
            }
            liveData.value = liveData.value!!.filterNot { wallpaperList.contains(it) }
            // The list is copied but the LoveGroup objects are shared, so the count edits below
            // change them in place and the reassignment at the end notifies observers.
            val tempGroups = groups.value?.toMutableList() ?: mutableListOf()
            tempGroups.find { it.name == curGroup }?.let {
                it.count -= wallpaperList.size
            }
            val target = tempGroups.find { it.name == group }
            if (target != null) {
                target.count += wallpaperList.size
            } else {
                tempGroups += LoveGroup(group, wallpaperList[0].thumbUrl, wallpaperList.size)
            }
            groups.value = tempGroups.filter { it.count > 0 }.sortedBy { it.name }
            ""
        } catch (e: Exception) {
            "设置分组失败"
        }
    }

    /**
     * Sending an empty group name takes the wallpapers out of their group, then the ungrouped list
     * is reloaded from offset 0, which also refreshes groups and count.
     */
    suspend fun removeFrom(group: String, wallpaperList: List<Wallpaper>): String = withContext(Dispatchers.Main) {
        try {
            val loves = wallpaperList.joinToString(",") { it.id }
            val res = api.groupWallpaper(user.token, "", loves)
            res.isFail && return@withContext res.msg

            val liveData = getLovesByGroup(group) as MutableLiveData<List<Wallpaper>>
            liveData.value = liveData.value!!.filterNot { wallpaperList.contains(it) }
            // Returns "" without reloading if another load is in progress.
            loadLove("")
            ""
        } catch (e: Exception) {
            "设置分组失败"
        }
    }

    /**
     * Drops the cached list for the group and reloads so groups reflects the server.
     */
    suspend fun removeGroup(group: String): String = withContext(Dispatchers.Main) {
        try {
            val res = api.deleteGroup(user.token, group)
            res.isFail && return@withContext res.msg
            group2loves.remove(group)
            loadLove("")
            ""
        } catch (e: Exception) {
            "删除分组失败"
        }
    }

    /**
     * Saves the status from the response, prepends the wallpaper to the target list and bumps
     * count; a named group's count and empty thumb are edited in place without reassigning groups.
     */
    suspend fun mark(wallpaper: Wallpaper, group: String): String = withContext(Dispatchers.Main) {
        try {
            val res = api.mark(user.token, wallpaper.id, group)
            res.isFail && return@withContext res.msg
            val status = res.data?.toLoveStatus() ?: return@withContext "响应格式有误"
            dao.save(status)

            val liveData = if (group.isEmpty()) {
                this@LoveRepo.loves
            } else {
                getLovesByGroup(group) as MutableLiveData<List<Wallpaper>>
            }
            liveData.value = listOf(wallpaper) + liveData
            count += 1
            if (StringUtils.isNotEmpty(group)) {
                groups.value?.find { it.name == group }?.let {
                    it.count += 1
                    if (it.thumbUrl.isEmpty())
                        it.thumbUrl = wallpaper.thumbUrl
                }
            }
            ""
        } catch (e: Exception) {
            "收藏失败"
        }
    }

    /**
     * Looks in the ungrouped list first and only then in the loaded group lists.
     */
    suspend fun unmark(wallpaperId: String): String = withContext(Dispatchers.Main) {
        try {
            val res = api.unmark(user.token, wallpaperId)
            res.isFail && return@withContext res.msg

            dao.save(LoveStatusDO(wallpaperId, false))
            if (!remove(loves, wallpaperId))
                removeFromGroup(wallpaperId)
            count -= 1
            ""
        } catch (e: Exception) {
            "取消收藏失败"
        }
    }

    /**
     * Walks groups in order, checking only groups whose list is loaded; the first that held the id
     * loses one from its count, and reassigning the same value re-notifies observers.
     */
    private fun removeFromGroup(wid: String): Boolean {
        groups.value?.forEach {
            group2loves[it.name]?.let { loves ->
                if (remove(loves, wid)) {
                    it.count -= 1
                    groups.value = groups.value
                    return true
                }
            }
        }
        return false
    }

    /**
     * True only when a wallpaper with that id was removed; with no value or no match the LiveData
     * is left untouched.
     */
    private fun remove(liveData: MutableLiveData<List<Wallpaper>>, wid: String): Boolean {
        val old = liveData.value ?: return false
        val new = old.filterNot { it.id == wid }
        if (old.size == new.size) return false
        liveData.value = new
        return true
    }

    /**
     * A local record wins; with network false a missing record reads as false. Otherwise the
     * server answer is saved locally and returned, and a login-required reply shows a toast and
     * yields false.
     */
    suspend fun isMarked(wid: String, local: Boolean, network: Boolean): Boolean {
        val marked = if (local) dao.getByWid(wid)?.marked else null
        if (marked != null || !network) return marked ?: false

        val r = api.isMark(user.token, wid)
        if (r.needLogin()) {
            Toast.makeText(AwslApp.ctx, r.msg, Toast.LENGTH_SHORT).show()
            return false
        }
        val data = r.data ?: return false
        dao.save(data.toLoveStatus())
        return data.marked
    }

    /**
     * Callers share the cached mediator. While no row exists it reports false and launches one
     * server lookup; saving that answer updates the row, so the source fires again with the real
     * value.
     */
    fun isMarked(wid: String): LiveData<Boolean> {
        var cached = markCache.get(wid)
        if (cached == null) {
            val liveData = MediatorLiveData<Boolean>()
            markCache.put(wid, liveData)
            val dbLiveData = dao.observeByWid(wid)

            liveData.addSource(dbLiveData) { lsdo ->
                liveData.value = lsdo?.marked ?: false
                // no local record yet, ask the server
                if (lsdo == null) {
                    GlobalScope.launch {
                        try {
                            val r = api.isMark(user.token, wid)
                            if (r.needLogin()) {
                                Toast.makeText(AwslApp.ctx, r.msg, Toast.LENGTH_SHORT).show()
                                return@launch
                            }
                            val data = r.data ?: return@launch
                            dao.save(data.toLoveStatus())
                        } catch (e: Exception) {
                            Log.w("ExceptionUtils", "ignore exception", e)
                        }
                    }
                }
            }
            cached = liveData
        }
        return cached
    }

    /**
     * Offset 0 replaces a list, any other offset appends. For example, with 20 loaded,
     * loadMore("") calls loadLove("", 20) and adds the page after them. Only an offset-0 ungrouped
     * load refreshes groups and count, and every returned wallpaper is saved as marked.
     */
    suspend fun loadLove(group: String, offset: Int = 0): String = withContext(Dispatchers.Main) {
        if (isLoading) return@withContext ""
        isLoading = true
        try {
            val r = api.listLove(user.token, group, offset)
            r.isFail && return@withContext r.msg
            val list = r.data?.loves ?: return@withContext "获取失败"
            if (group.isEmpty()) {
                val oldLoves = if (offset == 0) emptyList() else loves.value!!
                if (offset == 0) {
                    groups.value = r.data?.groups ?: groups.value ?: emptyList()
                    count.value = r.data?.total ?: 0
                }
                loves.value = oldLoves + list
            } else {
                val liveData = getLovesByGroup(group) as MutableLiveData<List<Wallpaper>>
                val oldLoves = if (offset == 0) emptyList() else liveData.value!!
                liveData.value = oldLoves + list
            }
            val status = list.map { LoveStatusDO(it.id, true) }.toTypedArray()
            dao.save(*status)
            ""
        } catch (e: Exception) {
            // Exceptions are reported and turned into a message, and finally always clears
            // isLoading.
            AppCrash.reportException(e)
            "加载异常，请稍后再试"
        } finally {
            isLoading = false
        }
    }

    suspend fun loadMore(group: String) = withContext(Dispatchers.Main) {
        if (isLoading) return@withContext true
        // The offset is the size of the list already held, so each call asks for the next page;
        // the result is ignored and true is returned.
        val offset = (if (group.isEmpty()) loves else getLovesByGroup(group)).value?.size ?: 0
        loadLove(group, offset)
        true
    }

    /**
     * Pro users can always mark; others only while the ungrouped list holds fewer than LIMIT (50)
     * items.
     */
    suspend fun canMark(): Boolean = withContext(Dispatchers.IO) {
        if (UserCenter.isPro.value == true) return@withContext true
        loves.value!!.size < LIMIT
    }

    companion object {
        private const val PAGE_SIZE = 500
        private const val LIMIT = 50

        private val repos = mutableMapOf<String, LoveRepo>()

        init {
            // Registered when the companion is first used: a null user clears every repo,
            // otherwise get() makes one for the current user.
            UserCenter.user.observeForever {
                if (it == null)
                    repos.clear()
                else
                    get()
            }
        }

        fun get(): LoveRepo? {
            // Null when no user is set.
            val user = UserCenter.user.value ?: return null
            return repos.getOrPut(user.id) { LoveRepo(user) }
        }
    }
}
