/*
 * Holds the shared Repository instance for OrderActiveActivity; no other state.
 */
package me.velraren.awsl.ui.pro

import me.velraren.base.mvvm.BaseVM
import repository.Repository

class OrderActiveVM : BaseVM() {
    val repository = Repository.instance()
}
