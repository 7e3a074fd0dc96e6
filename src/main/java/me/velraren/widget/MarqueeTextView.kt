package me.velraren.widget

import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView
protected constructor() : AppCompatTextView(null) {
  override fun isFocused() = true
}
