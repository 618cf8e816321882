/*
 * Binds one channel row on the DVR screen: it shows the channel name and a logo. The logo URL is
 * built from the channel identifier and loaded through Picasso with a rounded-corner transform.
 */
package com.garnebex.android.models

import android.widget.ImageView
import android.widget.TextView

import com.garnebex.android.API.ImageProvider
import com.garnebex.android.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class DVRChannelItem(val channel: Channel) : Item() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        // The channel identifier is the only part of this URL that varies between rows.
        val imageUrl = "https://www.tvimages.example/images/360X270/WHITE/${channel.identifier}.png"
        ImageProvider.picasso.load(imageUrl)
            .transform(RoundCornersTransform(12f))
            .into(viewHolder.itemView.findViewById<ImageView>(R.id.dvr_row_channel_image))

        viewHolder.itemView.findViewById<TextView>(R.id.dvr_row_channel_name).text = channel.name
    }

    override fun getLayout(): Int {
        return R.layout.row_dvr_channel_item
    }
}
