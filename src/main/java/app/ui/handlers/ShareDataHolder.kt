package app.ui.handlers

import app.wallpaper3.LazyProvider
import me.velraren.awsl.databinding.IncludeMainContentBinding

class ShareDataHolder(val binding: IncludeMainContentBinding) {
    /**
     * Built from this holder on first read, then reused.
     */
    val content by lazy(LazyProvider(this, 9))
}
