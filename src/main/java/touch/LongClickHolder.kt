package touch

import android.view.View

/** A view whose gesture detector (GestureHandler kind 3) hands a long press to its report listener. */
interface LongClickHolder {
    val reportListener: View.OnLongClickListener?
    val contentView: View
}
