/*
 * Pairs a view with its alpha as read at construction. savedAlpha can be reassigned later.
 */
package glass

import android.view.View

class ViewAlphaState(
    val view: View,
) {
    var savedAlpha: Float = view.alpha
}
