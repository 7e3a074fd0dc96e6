/*
 * Exposes a long-press listener and the view handed to it.
 */
package touch

import android.view.View

/**
 * What GestureHandler kind 3 reads on a long press: the listener to report to and the view it
 * reports.
 */
interface LongClickHolder {
    val reportListener: View.OnLongClickListener?
    val contentView: View
}
