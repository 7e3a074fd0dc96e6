/*
 * Binds each RankItem to a RankVH row: its title, a nested strip of its wallpapers, a footer
 * label, and a tap that opens RankDetailActivity with the category and title as extras.
 */
package me.velraren.awsl.ui.rank

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rank.RankCategory
import app.rank.RankItem
import app.wallpaper3.UserSession

class RankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<RankItem> = listOf()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RankVH(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RankVH).run {
            val item = items[position]
            binding.rankText.text = item.title
            wallpaperAdapter.wallpapers = item.wallpapers
            // The label is reset on every bind because holders are recycled; without this, a row
            // could keep the other label from an earlier item.
            binding.titleText.text = "查看更多"
            // Read once per bind and not observed, so a change in mediatorUser shows only after
            // the row is bound again; null counts as false.
            val hasPro = UserSession.mediatorUser.value ?: false
            if (item.title.contains("收藏") && !hasPro) {
                binding.titleText.text = "需开通高级版"
            }
            binding.contentLayout.setOnClickListener {
                val context = binding.root.context
                val intent = Intent(context, RankDetailActivity::class.java)
                // RankDetailActivity finishes at once if this extra does not come back as a
                // RankCategory.
                intent.putExtra("extra.rankType", RankCategory.fromTitle(item.title))
                intent.putExtra("extra.title", item.title)
                context.startActivity(intent)
            }
        }
    }
}
