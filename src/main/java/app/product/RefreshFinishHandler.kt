/*
 * Both finish calls run on every value, which ends whichever animation is active. Passing value ==
 * null marks that animation as succeeded or failed.
 */
package app.product

import android.widget.Toast
import androidx.lifecycle.Observer
import me.velraren.tb.ProductListFragment

/**
 * Ends the refresh / load-more animation once a query answered: null after a list arrived, the
 * message (shown) after a failure.
 */
class RefreshFinishHandler(private val fragment: ProductListFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.refreshLayout.finishRefresh(value == null)
        fragment.refreshLayout.finishLoadMore(value == null)
        if (value != null) {
            Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
        }
    }
}
