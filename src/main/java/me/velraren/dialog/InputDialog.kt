/*
 * Dialog fragment holding a title and a text field filled from its arguments. onViewCreated shows
 * them via refresh, then routes the two button clicks and the keyboard action to listener objects
 * given this dialog.
 */
package me.velraren.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import me.velraren.base.BaseDialogFragment
import me.velraren.base.databinding.FragmentInputDialogBinding
import ui.dialog.DoneActionListener
import ui.dialog.InputDialogClickListener

/**
 * A title and a text field, read from the arguments "title", "hint", "content" and "confirm".
 * onConfirm gets the trimmed, non-blank text; onCancel runs on the cancel button.
 */
class InputDialog : BaseDialogFragment() {
    lateinit var binding: FragmentInputDialogBinding

    var onConfirm: ((String) -> Any?)? = null
    var onCancel: (() -> Any?)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInputDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
        // messageText is the confirm button, sendButton the cancel button.
        binding.messageText.setOnClickListener(InputDialogClickListener(this, 0))
        binding.sendButton.setOnClickListener(InputDialogClickListener(this, 1))
        binding.inputText.setOnEditorActionListener(DoneActionListener(this))
    }

    /** Shows the current arguments again. */
    fun refresh() {
        // Missing arguments fall back to empty strings, and binding must already be inflated when
        // this runs.
        val args = arguments ?: Bundle()
        binding.titleText.text = args.getString("title", "")
        binding.inputText.hint = args.getString("hint", "")
        // setText replaces whatever is in the field with the content argument, so calling refresh
        // discards typed text.
        binding.inputText.setText(args.getString("content", ""))
        binding.messageText.text = args.getString("confirm", "")
    }
}
