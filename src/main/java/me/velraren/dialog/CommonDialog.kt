/*
 * Dialog fragment whose texts live in its arguments. setContent writes them, refresh copies them
 * into the inflated view, and onViewCreated calls refresh once before wiring the clicks. Confirm,
 * message and title clicks go to CommonDialogClickListener objects, while cancel is handled here.
 */
package me.velraren.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import me.velraren.base.BaseDialogFragment
import me.velraren.base.databinding.FragmentCommonDialogBinding
import ui.dialog.CommonDialogClickListener

/**
 * A title, a message and confirm/cancel buttons, read from the arguments "title", "message",
 * "confirm" and "cancel" (an empty "cancel" hides that button). Button callbacks get the button's
 * label; onDismiss runs on every dismissal, so a caller that already has its result sets it to null.
 */
open class CommonDialog : BaseDialogFragment() {
    lateinit var binding: FragmentCommonDialogBinding

    var onConfirm: ((String) -> Any?)? = null
    var onCancel: ((String) -> Any?)? = null
    var onMessageClick: ((String) -> Any?)? = null
    var onTitleClick: ((String) -> Any?)? = null
    var onDismiss: (() -> Any?)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
        binding.confirmButton.setOnClickListener(CommonDialogClickListener(this, 0))
        binding.messageText.setOnClickListener(CommonDialogClickListener(this, 1))
        binding.titleText.setOnClickListener(CommonDialogClickListener(this, 2))
        // Cancel reports the button's label and then dismisses, so onDismiss runs after onCancel.
        binding.cancelButton.setOnClickListener {
            onCancel?.invoke(binding.cancelButton.text.toString())
            dismiss()
        }
    }

    /** Shows the current arguments again. */
    fun refresh() {
        // binding is lateinit, so refresh works only after onCreateView. With no arguments every
        // text is empty and the cancel button is hidden.
        val args = arguments ?: Bundle()
        binding.titleText.text = args.getString("title", "")
        binding.messageText.text = args.getCharSequence("message", "")
        binding.confirmButton.text = args.getString("confirm", "")
        val cancel = args.getString("cancel", "")
        binding.cancelButton.text = cancel
        binding.cancelButton.visibility = if (cancel.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Sets the arguments shown; message may be styled text. */
    fun setContent(title: String, message: CharSequence, confirm: String, cancel: String) {
        // Only the arguments change here; a dialog already on screen shows the new texts once
        // refresh is called. Keys other than these four are kept.
        arguments = (arguments ?: Bundle()).apply {
            putString("title", title)
            putCharSequence("message", message)
            putString("confirm", confirm)
            putString("cancel", cancel)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
