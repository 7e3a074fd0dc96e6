package app.donate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ProFn
import me.velraren.awsl.R
import me.velraren.awsl.databinding.ItemDonateRecyclerBinding

/**
 * Shows one row per ProFn, title as price text and desc as privilege text.
 */
class DonateOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the adapter is attached, or getItemCount throws.
     */
    lateinit var options: List<ProFn>

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(ItemDonateRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = options[position]
        val binding = ItemDonateRecyclerBinding.bind(holder.itemView)
        binding.tvPrice.text = option.title
        binding.tvPrivilege.text = option.desc
    }
}
