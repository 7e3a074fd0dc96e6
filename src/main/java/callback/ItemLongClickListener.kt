/*
 * On a long press, passes this row's product to the adapter's onItemSelected callback. With no
 * callback set nothing happens, yet returning true still consumes the press.
 */
package callback

import android.view.View
import me.velraren.tb.ProductAdapter
import model.Product

/** A long press on a product row opens it like a click. */
class ItemLongClickListener(private val adapter: ProductAdapter, private val product: Product) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.onItemSelected?.invoke(product)
        return true
    }
}
