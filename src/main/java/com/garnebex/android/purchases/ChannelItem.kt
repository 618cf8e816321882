/*
 * Shows one channel logo as a single cell of the package details grid, loading the image from
 * imageUrl with the shared Picasso instance into the row's image view.
 */
package com.garnebex.android.purchases

import com.garnebex.android.API.ImageProvider
import com.garnebex.android.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.row_package_channel.view.*

class ChannelItem(val channel: String, val imageUrl: String?) : Item() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        ImageProvider.picasso.load(imageUrl).into(viewHolder.itemView.package_channel_imageview)
    }
    override fun getLayout(): Int {
        return R.layout.row_package_channel
    }
    // The activity's grid has 5 columns, so a span of 1 places five logos on each row.
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return 1
    }
}
