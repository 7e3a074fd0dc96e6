/*
 * Recolours a preference row's title and summary.
 */
package style

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceViewHolder
import me.velraren.awsl.R

/**
 * The shared row styling of the settings preferences: title and summary in the app's text colours.
 */
fun PreferenceViewHolder.applyStyle() {
    // The safe casts skip a row whose title or summary view is absent or not a TextView, instead
    // of throwing.
    val context = itemView.context
    (findViewById(android.R.id.title) as? TextView)?.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
    (findViewById(android.R.id.summary) as? TextView)?.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
}
