/*
 * Plain Preference whose only change is applying the shared style to its row's view holder each
 * time the row is bound; the four constructors pass straight through to the base class.
 */
package me.velraren.awsl.ui

import style.applyStyle
import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

class AwslPreference : Preference {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  )

  constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes)

  /**
   * Styling runs after super, so it acts on views the base bind has already filled.
   */
  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)
    holder.applyStyle()
  }
}
