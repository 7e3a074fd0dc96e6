/*
 * Holds the wallpaper list for one rank category and a Retrofit RankApi built against
 * ServerConfig.AWSL_URL. load hands this VM and the category to a RankLoadJob inside
 * viewModelScope.
 */
package me.velraren.awsl.ui.rank

import androidx.lifecycle.viewModelScope
import api.RankApi
import kotlinx.coroutines.launch
import me.velraren.awsl.entity.Wallpaper
import me.velraren.base.mvvm.BaseVM
import app.net.wallpaper.NetworkClients
import app.rank.RankCategory
import app.rank.RankLoadJob

class RankDetailVM : BaseVM() {

    val wallpapers = createMirror<List<Wallpaper>>(null)

    val api = NetworkClients.retrofit
        .baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL)
        .build()
        .create(RankApi::class.java)

    fun load(type: RankCategory) {
        // Each call launches its own coroutine, so two calls run two jobs at once; all of them are
        // cancelled when the VM is cleared.
        viewModelScope.launch {
            RankLoadJob(this@RankDetailVM, type).execute()
        }
    }

}
