/*
 * Posts an empty plan, then fills vm.planData from the cache or, on a miss, from the API, with a
 * user-info refresh launched alongside and never awaited.
 */
package app.donate

import app.model.ProPlan
import kotlinx.coroutines.launch
import app.cache.CacheReader
import app.cache.SecureCache
import kotlinx.coroutines.CoroutineScope
import me.velraren.awsl.ui.pro.DonateVM

class LoadPayConfigCoroutine(private val vm: DonateVM) {
    suspend fun load(scope: CoroutineScope) {
        val data = vm.planData
        scope.launch { LoadTokenCoroutine().run() }
        vm.postMessage("获取配置", false)
        data.postValue(ProPlan())
        // Only a ProPlan fetch result is cached and posted; an error string leaves the empty plan
        // in place.
        val result = CacheReader("pro_config", 1f, ProPlan::class.java).read() ?: PayConfigFetcher(vm).invoke().also { if (it is ProPlan) SecureCache.writeEncrypted(it, "pro_config") }
        if (result is ProPlan) {
            data.postValue(result)
        }
    }
}
