/*
 * Exposes the rank category list, which starts as null, and a Retrofit RankApi; loading begins in
 * init through a RankListJob that is given this VM.
 */
package me.velraren.awsl.ui.rank

import androidx.lifecycle.viewModelScope
import api.RankApi
import kotlinx.coroutines.launch
import me.velraren.base.mvvm.BaseVM
import app.net.wallpaper.NetworkClients
import app.rank.RankItem
import app.rank.RankListJob

class RankVM : BaseVM() {

    val rankList = createMirror<List<RankItem>>(null)

    val api = NetworkClients.retrofit
        .baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL)
        .build()
        .create(RankApi::class.java)

    init {
        // Runs once per VM instance, so a configuration change that keeps the VM does not reload
        // the list.
        viewModelScope.launch {
            RankListJob(this@RankVM).execute()
        }
    }
}
