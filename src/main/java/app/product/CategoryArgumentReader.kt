/*
 * requireArguments throws when the fragment has no arguments, while a missing category key gives
 * the empty string.
 */
package app.product

import me.velraren.tb.ProductListFragment

/** The page's category, from the "extra.category" argument newInstance sets. */
class CategoryArgumentReader(private val fragment: ProductListFragment) : () -> String {
    override fun invoke() = fragment.requireArguments().getString("extra.category") ?: ""
}
