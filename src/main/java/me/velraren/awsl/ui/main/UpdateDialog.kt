package me.velraren.awsl.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import me.velraren.awsl.databinding.FragmentUpdateBinding
import app.model.VersionInfo
import app.ui.handlers.UpdateDialogClickListener
import app.ui.throttleClicks

class UpdateDialog : DialogFragment() {
    private lateinit var binding: FragmentUpdateBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The style is set here, after onCreateView, so the flags apply only to a dialog built
        // later.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        isCancelable = true

        // The "extra.version" argument must hold a VersionInfo; without one this throws.
        val version = requireArguments().getParcelable<VersionInfo>("extra.version")!!
        binding.confirmText.text = "发现新版本: v" + version.name
        // "Go" opens the update page and "ignore" stores the version name; both dismiss the
        // dialog, and isCancelable also lets back or an outside tap close it.
        binding.goTv.throttleClicks(UpdateDialogClickListener(version, this, 0))
        binding.ignoreTv.throttleClicks(UpdateDialogClickListener(version, this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }
}
