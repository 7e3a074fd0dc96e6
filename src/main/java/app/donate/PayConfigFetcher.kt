/*
 * Fetches the pay config, turning any Exception into a fixed error string instead.
 */
package app.donate

import me.velraren.awsl.ui.pro.DonateVM

class PayConfigFetcher(private val vm: DonateVM) : suspend () -> Any {
    override suspend fun invoke(): Any {
        return try { vm.proApi.getConfig() } catch (e: Exception) { "获取配置异常" }
    }
}
