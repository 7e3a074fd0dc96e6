package me.velraren.awsl.ui.category

import me.velraren.base.mvvm.BaseVM
import java.util.Date
import me.velraren.awsl.entity.Wallpaper

class CategoryDetailVM : BaseVM() {
    var isLoading = false
    /**
     * Null until the screen sets it; no page loads before that.
     */
    var comic: String? = null
    /**
     * Both mirrors start null until the first load or page value arrives.
     */
    val wallpapers = createMirror<MutableList<Wallpaper>>(null)
    val pageIndex = createMirror<Int>(null)
    var firstPage = true
    val createdAt = Date()
}
