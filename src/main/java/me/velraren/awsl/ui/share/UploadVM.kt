/*
 * Holds the draft being edited in statusData, seeded with a new WallpaperDraft when the view model
 * is constructed.
 */
package me.velraren.awsl.ui.share

import api.ServiceFactory
import api.UploadApi
import me.velraren.base.mvvm.BaseVM
import app.model.WallpaperDraft

class UploadVM : BaseVM() {
    val statusData = createMirror<WallpaperDraft>(null)

    val formFlow: UploadApi = ServiceFactory.createService()

    init {
        statusData.value = WallpaperDraft()
    }
}
