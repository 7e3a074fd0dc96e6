/*
 * Dispatches a click by kind, casting target to the one type that kind expects: the main activity
 * binding, the gradient panel, its colour adapter, or the oblique-mask panel. A target of any
 * other type throws ClassCastException. A kind outside 1 to 4 does nothing.
 */
package com.google.android.material.datepicker

import android.content.Intent
import android.view.View
import app.wallpaper3.UserSession
import me.velraren.awsl.databinding.ActivityMainBinding
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.awsl.ui.wallpaper.effects.GradientEffectControlPanel
import me.velraren.awsl.ui.wallpaper.effects.ObliqueMaskEffectControlPanel

/**
 * Click listener (R8-merged); kind 1 is the drawer header: log in when logged out, else the profile.
 * The effect panels' kinds belong to the viewer: 2 the gradient's side, 3 a gradient colour, 4 the mask's flip.
 */
class wfieo(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val context = (target as ActivityMainBinding).root.context
                // A null LiveData value counts as logged out and opens LoginActivity. This
                // includes the state before any value has been set.
                val screen = if (UserSession.userLiveData.value == null) LoginActivity::class.java else ProfileActivity::class.java
                context.startActivity(Intent(context, screen))
            }
            // the gradient panel's side text: the gradient goes to the other edge (to the top over the whole image)
            2 -> (target as GradientEffectControlPanel).let { panel ->
                val slide = panel.effect
                // Only 底部 switches to 顶部. Every other value, including an unset one, becomes 底部.
                slide.position = if (slide.position == "底部") "顶部" else "底部"
                if (slide.position == "顶部") slide.setPanelScale(1f)
                slide.gradientView.position = slide.position
                slide.updateMargins()
                slide.gradientView.updateGradient(slide.gradientView.gradientColor)
                slide.gradientView.invalidate()
                panel.binding.startValueText.text = slide.position
            }
            // the gradient panel's colour list: the tapped colour becomes the gradient's
            3 -> {
                val adapter = target as GradientEffectControlPanel.CircleColorAdapter
                // v must be a child of the adapter's RecyclerView, because its adapter position
                // indexes colors. A null recyclerView throws at the !!.
                val color = adapter.colors[adapter.recyclerView!!.getChildAdapterPosition(v)]
                // The adapter's own selection is updated first, and then the optional listener
                // gets the colour. A null listener skips only that notice.
                adapter.setSelectedColor(color)
                adapter.colorSelectedListener?.invoke(color)
            }
            // the oblique-mask panel's angle text: mirrors the mask
            4 -> (target as ObliqueMaskEffectControlPanel).effect.let { it.setFlipped(!it.flipped) }
        }
    }
}
