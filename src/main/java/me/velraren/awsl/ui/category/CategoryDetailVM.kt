package me.velraren.awsl.ui.category

import me.velraren.base.mvvm.BaseVM
import java.util.Date

class CategoryDetailVM : BaseVM() {
    var loading = false
    /**
     * Lateinit, so it must be assigned before any read or access throws.
     */
    lateinit var comic: String
    /**
     * Both mirrors start null until the first load or page value arrives.
     */
    val wallpapers = createMirror<MutableList<Wallpaper>>(null)
    val pageIndex = createMirror<Int>(null)
    var firstPage = true
    val createdAt = Date()
}
