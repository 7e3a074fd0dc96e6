/*
 * Binds a list of Product items into cards inflated from item_tb_product_2, showing a Glide-loaded
 * cover, title, formatted price, a shop-type icon and a coupon badge. Callers replace items, or
 * its alias products, and must notify the adapter themselves, since the setter does no
 * notification. Clicks and long clicks go to ItemClickListener and ItemLongClickListener, each
 * built from this adapter and the bound product.
 */
package me.velraren.tb

import com.bumptech.glide.Glide
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callback.ItemLongClickListener
import listener.ItemClickListener
import me.velraren.awsl.R
import model.Product
import org.jetbrains.anko.dip
import util.PriceFormat

class ProductAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemSelected: ((Product) -> Unit)? = null

    private val couponEnabled = true

    var items: List<Product> = emptyList()

    /**
     * Alias of items: reads and writes go straight through to the same list.
     */
    var products: List<Product>
        get() = items
        set(value) { items = value }

    /**
     * Alias of onItemSelected, so both names share one stored callback.
     */
    var itemClickListener: ((Product) -> Unit)?
        get() = onItemSelected
        set(value) { onItemSelected = value }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        vh.itemView.tag = position

        val product = items[position]

        // load cover image
        Glide.with(context)
                .load(product.coverImage)
                .centerCrop()
                .into(vh.coverImage)

        vh.titleView.text = product.shortTitle
        vh.priceView.text = PriceFormat.format(product.nowPrice)

        // shop icon
        vh.shopIcon?.apply {
            visibility = View.VISIBLE
            // Unknown shop types hide the icon with INVISIBLE, which keeps its space so the row
            // layout does not shift.
            when (product.shopType) {
                "tmall" -> {
                    setImageResource(R.drawable.ic_tb_new_tmall)
                    setPadding(0, context.dip(1), 0, context.dip(1))
                }
                "taobao" -> {
                    setImageResource(R.drawable.ic_tb_new_taobao)
                    setPadding(0, 0, 0, 0)
                }
                "pdd" -> {
                    setImageResource(R.drawable.ic_multi)
                }
                else -> {
                    visibility = View.INVISIBLE
                }
            }
        }

        // Only a couponMoney of exactly 0.0 counts as no coupon: 5.0 shows the prefix 券后¥ with a
        // visible badge, while 0.0 shows ¥ and hides the badge.
        if (couponEnabled && product.couponMoney != 0.0) {
            vh.couponPrefixView?.text = "券后¥"
            vh.couponView?.visibility = View.VISIBLE
        } else {
            vh.couponPrefixView?.text = "¥"
            vh.couponView?.visibility = View.INVISIBLE
        }

        vh.titleView.text = product.shortTitle
        // The amount is wrapped in a b tag and parsed as HTML so only the number renders bold.
        vh.couponView!!.text = Html.fromHtml("<b>${PriceFormat.format(product.couponMoney)}</b>元券")

        vh.itemView.setOnClickListener(ItemClickListener(this, product))

        vh.itemView.setOnLongClickListener(ItemLongClickListener(this, product))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.item_tb_product_2, parent, false)
        return VH(layout)
    }

    override fun getItemCount(): Int = items.size

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Cover, title and price views must exist in the layout; the other three are nullable and
         * are skipped through safe calls when absent.
         */
        val coverImage: ImageView = itemView.findViewById(R.id.coverImage)!!
        val titleView: TextView = itemView.findViewById(R.id.titleTv)!!
        val priceView: TextView = itemView.findViewById(R.id.priceTv)!!
        val shopIcon: ImageView? = itemView.findViewById(R.id.multiTag)
        val couponPrefixView: TextView? = itemView.findViewById(R.id.cpr)
        val couponView: TextView? = itemView.findViewById(R.id.cv)
    }

}
