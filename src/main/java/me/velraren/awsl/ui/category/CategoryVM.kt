/*
 * Keeps the category list in an observable mirror, and also in items, a companion value shared by
 * every instance.
 */
package me.velraren.awsl.ui.category

import app.ui.lambda.Category
import kotlin.contracts.ExperimentalContracts
import me.velraren.base.mvvm.BaseVM

@OptIn(ExperimentalContracts::class)
class CategoryVM : BaseVM() {
    val categoriesLiveData = createMirror<List<Category>>(null)

    companion object {
        var items = emptyList<Category>()
    }
}
