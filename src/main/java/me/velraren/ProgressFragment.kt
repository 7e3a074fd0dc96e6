/*
 * A non-cancellable, untitled progress dialog that shows the "extra.message" argument, or the
 * please_wait string when that argument is absent.
 */
package me.velraren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import me.velraren.awsl.R
import me.velraren.base.databinding.ProgressFragmentBinding

class ProgressFragment : DialogFragment() {
    /**
     * Assigned in onCreateView, which runs before onActivityCreated reads it.
     */
    lateinit var binding: ProgressFragmentBinding

    init {
        // A theme of 0 lets DialogFragment pick the default theme for this style.
        setStyle(STYLE_NO_TITLE, 0)
        isCancelable = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val message = arguments?.getString("extra.message") ?: getString(R.string.please_wait)
        binding.messageText.text = message
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bind = me.velraren.base.databinding.ProgressFragmentBinding.inflate(inflater, container, false)
        binding = bind
        return bind.root
    }
}
