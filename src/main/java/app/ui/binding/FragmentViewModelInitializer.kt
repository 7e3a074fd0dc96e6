/*
 * A ViewModelProvider scoped to the fragment returns the same instance for as long as the fragment
 * lives, configuration changes included, so repeated invoke calls all get one view model.
 */
package app.ui.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** Creates (or finds) the fragment's own view model of modelClass; used with lazy. */
class FragmentViewModelInitializer<T : ViewModel>(
    private val fragment: Fragment,
    private val modelClass: KClass<T>
) : () -> T {
    override fun invoke(): T = ViewModelProvider(fragment).get(modelClass.java)
}
