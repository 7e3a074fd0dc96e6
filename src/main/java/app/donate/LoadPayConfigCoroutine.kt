package app.donate

import C0.RBQ2T_2
import app.model.ProPlan
import cache.CacheLoader
import kotlinx.coroutines.CoroutineScope
import me.velraren.awsl.ui.pro.DonateVM

class LoadPayConfigCoroutine(private val vm: DonateVM) {
    suspend fun load(scope: CoroutineScope) {
        val data = vm.statusMessage
        RBQ2T_2.dQfJj(scope) { LoadTokenCoroutine().run() }
        vm.postMessage("获取配置", quick = false)
        // Posts an empty plan first so the screen has a value before the config arrives.
        data.postValue(ProPlan())
        val result = CacheLoader.fetch("pro_config", ProPlan::class.java) { PayConfigFetcher(vm).invoke() }
        // An error string from the fetcher is dropped, leaving the earlier value in place.
        if (result is ProPlan) {
            data.postValue(result)
        }
    }
}
