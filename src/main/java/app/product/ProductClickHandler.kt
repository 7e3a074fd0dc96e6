/*
 * The click is reported before the link opens, so it is counted even when opening fails. Any
 * exception, such as no app handling the link, is reported with the shop type, or an empty string
 * when that is null.
 */
package app.product

import android.content.Intent
import android.net.Uri
import me.velraren.awsl.report.UserEvent
import me.velraren.tb.ProductListFragment
import model.Product

/** Opens the product's page (the shop app or the browser takes the link); a failure is reported. */
class ProductClickHandler(private val fragment: ProductListFragment) : (Product) -> Unit {
    override fun invoke(product: Product) {
        UserEvent.reportClickProduct()
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(product.url)))
        } catch (e: Exception) {
            UserEvent.reportGotoProductDetailFail(product.shopType ?: "", e.toString())
        }
    }
}
