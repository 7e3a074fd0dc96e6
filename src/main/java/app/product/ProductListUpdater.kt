/*
 * Replaces the adapter's whole list and redraws every row, since notifyDataSetChanged carries no
 * item positions.
 */
package app.product

import androidx.lifecycle.Observer
import me.velraren.tb.ProductListFragment
import model.Product

/** Shows the view model's product list. */
class ProductListUpdater(private val fragment: ProductListFragment) : Observer<List<Product>> {
    override fun onChanged(value: List<Product>) {
        fragment.adapter.products = value
        fragment.adapter.notifyDataSetChanged()
    }
}
