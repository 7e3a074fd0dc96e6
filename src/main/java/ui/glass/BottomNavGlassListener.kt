/*
 * A GlassEffect listener that hides the bottom navigation for each blur capture, keeping its alpha
 * in its own ViewAlphaState.
 */
package glass

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Keeps the bottom navigation out of the glass: it is made transparent while the glass draws what
 * lies behind it, then given its alpha back.
 */
class BottomNavGlassListener(val bottomNav: BottomNavigationView) : (Boolean) -> Unit {
    private val state = ViewAlphaState(bottomNav)

    override fun invoke(capturing: Boolean) {
        if (capturing) {
            // Saved on every capture, so an alpha changed between frames is the one put back.
            state.savedAlpha = bottomNav.alpha
            bottomNav.alpha = 0f
        } else {
            bottomNav.alpha = state.savedAlpha
        }
    }
}
