/*
 * Holds the upload list in listData and starts LoadUploadListAction once, on construction, in
 * viewModelScope, which cancels it when the view model is cleared.
 */
package me.velraren.awsl.ui.share

import androidx.lifecycle.viewModelScope
import api.ServiceFactory
import api.UploadApi
import kotlinx.coroutines.launch
import me.velraren.base.mvvm.BaseVM
import upload.request.LoadUploadListAction

class UploadListVM : BaseVM() {
    val listData = createMirror<Any>(null)

    val stateFlow: UploadApi = ServiceFactory.createService()

    init {
        viewModelScope.launch { LoadUploadListAction(this@UploadListVM)() }
    }
}
