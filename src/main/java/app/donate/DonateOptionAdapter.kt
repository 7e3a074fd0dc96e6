/*
 * Each option is shown as a row whose price text is the option's title and whose privilege text is
 * its description. The list lives in the options field, which items and data both read and write.
 * Only data also calls notifyDataSetChanged, so setting items after the adapter is attached leaves
 * the rows stale.
 */
package app.donate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ProFn as ProFeature
import me.velraren.awsl.R
import me.velraren.awsl.databinding.ItemDonateRecyclerBinding

class DonateOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be assigned, directly or through items or data, before the RecyclerView asks for a
     * count; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var options: List<ProFeature>

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DonateViewHolder(parent, R.layout.item_donate_recycler)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a DonateViewHolder.
        holder as DonateViewHolder
        val option = options[position]
        val binding = ItemDonateRecyclerBinding.bind(holder.itemView)
        binding.tvPrice.text = option.title
        binding.tvPrivilege.text = option.desc
    }

    // DonateActivity starts it with items, the plan observer (ActionLambda 5) fills it with data
    var items: List<ProFeature>
        get() = options
        set(value) { options = value }
    var data: List<ProFeature>
        get() = options
        set(value) {
            options = value
            // Without this full refresh, the RecyclerView keeps the previous list's count and
            // rows.
            notifyDataSetChanged()
        }

    class DonateViewHolder(parent: ViewGroup, layout: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
}
