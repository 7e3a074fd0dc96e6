/*
 * Binds one product to its row's click, so each row holds its own listener.
 */
package listener

import android.view.View
import me.velraren.tb.ProductAdapter
import model.Product

/** A click on a product row hands the product to the adapter's listener. */
class ItemClickListener(private val adapter: ProductAdapter, private val product: Product) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no listener set on the adapter, the click is ignored.
        adapter.onItemSelected?.invoke(product)
    }
}
