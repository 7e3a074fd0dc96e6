/*
 * A fresh default-locale DecimalFormat per call; HALF_EVEN rounding turns 0.125 into 0.12.
 */
package util

import java.text.DecimalFormat

/** Prices as the product list shows them: at most two decimals, no trailing zeros (19.9, 20). */
object PriceFormat {
    fun format(price: Double): String = DecimalFormat("0.##").format(price)
}
