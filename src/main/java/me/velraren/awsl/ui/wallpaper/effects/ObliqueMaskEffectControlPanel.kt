/*
 * Builds a bottom-sheet panel for an oblique mask effect, whose label and four sliders mirror the
 * effect's current state. bindControls reads that state and attaches the listeners. It runs once
 * in onViewCreated and again each time the effect fires its listener. The panel installs that
 * listener after the first bind and removes it in onDestroyView, so the effect stops calling into
 * a torn-down view.
 */
package me.velraren.awsl.ui.wallpaper.effects

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.wallpaper3.DispatchFunction1

import com.google.android.material.datepicker.wfieo

import effectpanel.GroupSelectHandler

import me.velraren.awsl.databinding.ObliqueMaskEffectControlPanelBinding
import me.velraren.awsl.widget.epv.EffectPhotoView

import app.photo.effect.ObliqueMaskEffectState

import app.ui.throttleClicks

class ObliqueMaskEffectControlPanel(
    val photoView: EffectPhotoView,
    val effect: ObliqueMaskEffectState
) : EffectControlPanel() {

    lateinit var binding: ObliqueMaskEffectControlPanelBinding

    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ObliqueMaskEffectControlPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is cleared before the view goes away, so a later state change cannot rebind
        // controls through a binding whose views are gone.
        effect.listener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindControls()
        effect.listener = { bindControls() }
    }

    /**
     * The setOn… listeners assigned here replace the earlier ones on each call, so repeated
     * rebinding does not stack them.
     */
    fun bindControls() {
        binding.removeValueTv.throttleClicks { DispatchFunction1(this, 13)(it) }
        binding.angleValueText.text = if (effect.flipped) "翻转" else "默认"
        binding.angleValueText.setOnClickListener(wfieo(this, 4))
        binding.blurSeekBar.max = 100
        binding.blurSeekBar.progress = effect.blurBackgroundEffect.radius
        binding.blurSeekBar.setOnSeekBarChangeListener(GroupSelectHandler(this, 0))
        // Each slider's max is set before its progress because setProgress clamps to the current
        // max. The three position sliders use the photo view's measured height, which is 0 before
        // layout and would pin them at 0.
        binding.heightSeekBar.max = photoView.measuredHeight
        val clipRect = effect.clipRectf
        binding.heightSeekBar.progress = clipRect.bottom.toInt()
        binding.heightSeekBar.setOnSeekBarChangeListener(GroupSelectHandler(this, 3))
        binding.widthSeekBar.max = photoView.measuredHeight
        // The width slider sits midway between the clip bottom and the draw top: a bottom of 800
        // and a top of 400 give progress 600.
        binding.widthSeekBar.progress = clipRect.bottom
            .plus(effect.drawRectf.top).div(2).toInt()
        binding.widthSeekBar.setOnSeekBarChangeListener(GroupSelectHandler(this, 2))
        binding.angleSeekBar.max = photoView.measuredHeight
        binding.angleSeekBar.progress = effect.drawRectf.top.toInt()
        binding.angleSeekBar.setOnSeekBarChangeListener(GroupSelectHandler(this, 1))
    }
}
