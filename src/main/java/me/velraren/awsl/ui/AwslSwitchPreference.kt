/*
 * Switch preference that matches the other styled preferences by calling applyStyle on the view
 * holder after each bind; all four constructors just forward their arguments to
 * SwitchPreferenceCompat.
 */
package me.velraren.awsl.ui

import style.applyStyle
import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat

class AwslSwitchPreference : SwitchPreferenceCompat {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  )

  constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes)

  /**
   * Called on every bind, including rows the list reuses, so the style is applied again each time.
   */
  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)
    holder.applyStyle()
  }
}
