/*
 * Text view that reports itself focused at all times, whatever its real focus state.
 */
package me.velraren.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView
constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
  override fun isFocused() = true
}
