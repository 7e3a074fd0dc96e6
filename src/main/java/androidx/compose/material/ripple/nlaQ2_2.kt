/*
 * Each instance is one posted task: run casts target according to kind and acts on it, so whoever
 * creates it must pair each kind with the matching target type, or run throws ClassCastException.
 * Any kind other than 11 or 12 takes the tip branch.
 */
package androidx.compose.material.ripple

import android.view.View
import androidx.core.view.GravityCompat
import app.ui.handlers.NavigationListener
import me.velraren.awsl.databinding.ActivityMainBinding
import me.velraren.awsl.databinding.ActivityWallpaperBinding

/**
 * Posted actions (R8-merged): 11 and 12 close the main drawer (after a drawer item or the R16
 * switch), 13 hides the viewer's tip once it has faded out.
 */
class nlaQ2_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (target as NavigationListener).mainBinding.drawerLayout.closeDrawer(GravityCompat.START)
            12 -> (target as ActivityMainBinding).drawerLayout.closeDrawer(GravityCompat.START)
            else -> (target as ActivityWallpaperBinding).content.tipView.visibility = View.GONE
        }
    }
}
