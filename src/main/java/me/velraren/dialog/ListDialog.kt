/*
 * Dialog fragment that shows a title and a RecyclerView of strings taken from its arguments; each
 * refresh builds a fresh ItemAdapter from the items array. Tapping a row calls listener and then
 * dismisses. awaitChoose wraps this in a coroutine that resumes exactly once, with the choice or
 * with null.
 */
package me.velraren.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import me.velraren.base.BaseDialogFragment
import me.velraren.base.databinding.FragmentListDialogBinding
import me.velraren.base.databinding.ItemListDialogBinding
import ui.dialog.DialogDismissClickListener

/**
 * A title and a list of items, read from the arguments "title" and "items" (a String array).
 * listener gets the tapped item's position and text, then the dialog closes; onConfirm and
 * onCancel run on the two buttons; onDismiss runs on every dismissal.
 */
class ListDialog : BaseDialogFragment() {
    lateinit var binding: FragmentListDialogBinding

    var listener: ((Int, String) -> Any?)? = null
    var onConfirm: (() -> Any?)? = null
    var onCancel: (() -> Any?)? = null
    var onDismiss: (() -> Any?)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentListDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // RecyclerView shows no rows without a layout manager, so one is set before refresh
        // installs the adapter.
        binding.listView.layoutManager = LinearLayoutManager(view.context)
        refresh()
        // messageText is the confirm button, sendButton the cancel button.
        binding.messageText.setOnClickListener(DialogDismissClickListener(this, 0))
        binding.sendButton.setOnClickListener(DialogDismissClickListener(this, 1))
    }

    /** Shows the current arguments again. */
    fun refresh() {
        val args = arguments ?: Bundle()
        binding.titleText.text = args.getString("title", "")
        // A missing items array gives an empty list rather than failing, and each call replaces
        // the whole adapter.
        binding.listView.adapter = ItemAdapter(args.getStringArray("items") ?: emptyArray())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /**
     * Row views are the item layout's root, which onBindViewHolder casts to TextView, so that root
     * must be a TextView.
     */
    private inner class ItemAdapter(val items: Array<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ItemListDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as android.widget.TextView).text = items[position]
            // position is captured when the row is bound. It stays valid because this adapter's
            // items array is fixed.
            holder.itemView.setOnClickListener {
                // The listener runs before dismiss.
                listener?.invoke(position, items[position])
                dismiss()
            }
        }
    }

    companion object {
        /** Shows the items and suspends until one is tapped (its position and text) or the dialog closes (null). */
        suspend fun awaitChoose(title: String, items: List<String>, fm: FragmentManager): Pair<Int, String>? =
            suspendCancellableCoroutine { cont ->
                val dialog = ListDialog()
                // Items are stored as an array because refresh reads them back with
                // getStringArray.
                dialog.arguments = bundleOf("title" to title, "items" to items.toTypedArray())
                // onDismiss is cleared before resuming because the tap's dismiss would fire it
                // next, and resuming the same continuation twice throws.
                dialog.listener = { index, item ->
                    dialog.onDismiss = null
                    cont.resume(index to item)
                }
                // Closing without a row tap resumes with null.
                dialog.onDismiss = { cont.resume(null) }
                dialog.show(fm, "listDialog")
            }
    }
}
