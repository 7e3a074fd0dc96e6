/*
 * Each getter returns the R.id value unchanged under the name the view uses.
 */
package app.res

import me.velraren.awsl.R

/**
 * Ids of input_item_view's children, under the names InputItemView uses.
 */
object IdRes {
    val iconIv get() = R.id.icon_iv
    val labelTv get() = R.id.label_tv
    val inputEt get() = R.id.input_et
    val arrowIv get() = R.id.arrow_iv
}
