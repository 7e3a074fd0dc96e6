package glass

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Puts each blurred glass image behind the bottom navigation's items.
 */
class BottomNavGlassListener(val bottomNav: BottomNavigationView) : (Drawable) -> Unit {
    override fun invoke(blurred: Drawable) {
        val bitmap = (blurred as? BitmapDrawable)?.bitmap ?: return
        bottomNav.background = BitmapDrawable(bottomNav.resources, bitmap)
    }
}
