/*
 * Starts loading the approve list as soon as the view model is created. Init points the shared
 * Retrofit builder at the server URL, creates the API and paging state, then runs the load action
 * in viewModelScope with this view model.
 */
package me.velraren.awsl.ui.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.LoveApi
import kotlinx.coroutines.launch
import me.velraren.base.mvvm.BaseVM
import app.net.wallpaper.NetworkClients
import app.net.PagingState
import me.velraren.awsl.entity.Wallpaper
import upload.request.LoadApproveListAction

class ApproveListVM : BaseVM() {

    val items: MutableLiveData<List<Wallpaper>> = createMirror(null)

    val api: LoveApi
    val requestParams: PagingState

    init {
        val builder = NetworkClients.retrofit
        builder.baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL)
        api = builder.build().create(LoveApi::class.java)
        val state = PagingState()
        state.page = -1
        requestParams = state
        viewModelScope.launch {
            LoadApproveListAction(this@ApproveListVM)()
        }
    }
}
