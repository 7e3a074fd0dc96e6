/*
 * Drop-down preference that applies the shared style to its row on every bind. It keeps the row's
 * spinner so that a rejected change can be undone on screen.
 */
package me.velraren.awsl.ui

import style.applyStyle
import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner
import androidx.preference.DropDownPreference
import androidx.preference.PreferenceViewHolder
import me.velraren.awsl.R

class AwslDropDownPreference : DropDownPreference {

  /**
   * Null until the first bind, and also null if the bound layout has no Spinner with R.id.spinner,
   * since the as? cast then yields null instead of throwing.
   */
  private var spinner: Spinner? = null

  constructor(context: Context) : super(context)

  /**
   * When the listener rejects newValue, the stored value stays unchanged, so selecting its index
   * again puts the spinner back on the old entry.
   */
  override fun callChangeListener(newValue: Any?): Boolean {
    val result = super.callChangeListener(newValue)
    if (!result) {
      spinner?.setSelection(findIndexOfValue(value)) // revert on cancel
    }
    return result
  }

  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)
    holder.applyStyle()
    spinner = holder.findViewById(R.id.spinner) as? Spinner
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  )

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
    context, attrs, defStyleAttr, defStyleRes
  )

}
