/*
 * Wraps the main content binding and reads its bottom navigation only on first access.
 */
package app.ui.handlers

import me.velraren.awsl.databinding.IncludeMainContentBinding

class ShareDataHolder(val binding: IncludeMainContentBinding) {
    val bottomNavLazy = lazy { binding.bottomNav }
}
