/*
 * Binds one recorded program into a list row. The image loads asynchronously and falls back to a
 * placeholder on error, while the title, description and a start-time string go into text views.
 * Groupie calls bind for each row it shows and uses getLayout to choose the row layout.
 */
package com.garnebex.android.tv.programguidelibrary.tv

import android.widget.ImageView
import android.widget.TextView
import com.garnebex.android.R
import com.garnebex.android.models.Program
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class TVDVRCell(val program: Program): Item() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // DiskCacheStrategy.ALL caches both the fetched source and the resized image on disk, and
        // the cross-fade animates the swap when the load finishes.
        Glide.with(viewHolder.itemView.findViewById<ImageView>(R.id.tv_dvr_program_imageview))
            .load(program.dvrImageUrl())
            .error(R.drawable.programguide_icon_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(viewHolder.itemView.findViewById<ImageView>(R.id.tv_dvr_program_imageview))

        viewHolder.itemView.findViewById<TextView>(R.id.tv_dvr_program_title_textview).text = program.title
        viewHolder.itemView.findViewById<TextView>(R.id.tv_dvr_program_description_textview).text = program.description
        viewHolder.itemView.findViewById<TextView>(R.id.tv_dvr_program_time_textview).text = program.dvrStartTimeDisplay()
    }

    override fun getLayout(): Int {
        return R.layout.cell_tv_dvr
    }

}
