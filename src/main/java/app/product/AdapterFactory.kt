/*
 * Builds a fresh ProductAdapter; requireContext throws if the fragment is not attached.
 */
package app.product

import me.velraren.tb.ProductAdapter
import me.velraren.tb.ProductListFragment

class AdapterFactory(private val fragment: ProductListFragment) : () -> ProductAdapter {
    override fun invoke() = ProductAdapter(fragment.requireContext())
}
