/*
 * A Groupie list row that shows one Channel: a Picasso-loaded logo, the identifier as text, a
 * horizontal nested list of programs not yet ended, and a favourite icon. Clicks on a program or
 * on the favourite icon are passed to LiveTVFragment, but only when the view's context is a Hilt
 * fragment wrapper around that fragment; otherwise they do nothing. Rows are recycled, so bind
 * resets the logo, icon and nested adapter on every call.
 */
package com.garnebex.android.models

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnebex.android.API.ImageProvider
import com.garnebex.android.R
import com.garnebex.android.ui.main.liveTV.LiveTVFragment
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.android.synthetic.main.row_channel.view.*

class ChannelItem(val channel: Channel) : Item() {
    override fun getLayout() = R.layout.row_channel

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // Clears the recycled view's previous logo so it does not show while the new load is
        // pending.
        viewHolder.itemView.channel_logo_imageview.setImageBitmap(null)
        ImageProvider.picasso.load(channel.lightLogoUrl()).into(viewHolder.itemView.channel_logo_imageview)
        viewHolder.itemView.channel1_textview.text = channel.identifier

        setupHorizontalProgramsList(viewHolder)
        setupFavoriteButton(viewHolder)
    }

    private fun setupFavoriteButton(viewHolder: GroupieViewHolder) {
        viewHolder.itemView.channel_favorite_imageview.setOnClickListener {
            handleFavorite(viewHolder.itemView.context)
        }

        // Both branches set the image and the tint, so a recycled view never keeps the other
        // state.
        if(channel.favourite)
        {
            viewHolder.itemView.channel_favorite_imageview.setImageResource(R.drawable.ic_like)
            viewHolder.itemView.channel_favorite_imageview.setColorFilter(Color.RED)
        }
        else
        {
            viewHolder.itemView.channel_favorite_imageview.setImageResource(R.drawable.ic_not_like)
            viewHolder.itemView.channel_favorite_imageview.setColorFilter(Color.BLACK)
        }
    }

    private fun setupHorizontalProgramsList(viewHolder: GroupieViewHolder) {
        val context = viewHolder.itemView.context
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The tag marks views that already carry the gap decoration
        if (viewHolder.itemView.tag != 1) {
            viewHolder.itemView.channel_programs_recyclerview.addItemDecoration(
                ProgramsGapItemDecoration()
            )
            viewHolder.itemView.tag = 1
        }
        viewHolder.itemView.channel_programs_recyclerview.layoutManager = layoutManager
        // A fresh adapter on each bind means the list reflects programsFromNow at bind time, not
        // at creation.
        val horizontalItemsAdapter = com.xwray.groupie.GroupAdapter<com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder>()
        val programsFiltered = channel.programsFromNow()
        for (program in programsFiltered) {
            horizontalItemsAdapter.add(ChannelProgramItem(program))
        }
        viewHolder.itemView.channel_programs_recyclerview.adapter = horizontalItemsAdapter
        // The safe casts make the click a no-op when the context is not that fragment's wrapper;
        // return@ exits the lambda when the item is not a ChannelProgramItem.
        horizontalItemsAdapter.setOnItemClickListener { item, _ ->
            ((context as? ViewComponentManager.FragmentContextWrapper)?.fragment as? LiveTVFragment)?.
                    handleProgramClick(channel, (item as? ChannelProgramItem)?.program ?: return@setOnItemClickListener)
        }
    }

    // The item does not change channel.favourite itself; it leaves that to the fragment.
    private fun handleFavorite(context: Context)
    {
        ((context as? ViewComponentManager.FragmentContextWrapper)?.fragment as? LiveTVFragment)?.handleFavorite(channel)
    }

    class ProgramsGapItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Adds 20 raw pixels, not dp, to the right of every item, the last one included.
            outRect.right = 20
        }
    }
}
