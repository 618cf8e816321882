/*
 * Renders one row of recordings as a horizontal list of cells, one cell per program in list order,
 * with a channel logo beside them. `bind` first asks the channel provider for the channel list and
 * loads the logo of the first program's channel. It then builds a new adapter for the row's inner
 * list. A tap on a cell goes to `loadAndPlayProgram`, which either shows an alert for a scheduled
 * recording or starts the player activity. `bind` needs a non-empty `programs` list, since
 * `first()` throws on an empty one.
 */
package com.garnebex.android.tv.programguidelibrary.tv

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnebex.android.R
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.models.ChannelItem
import com.garnebex.android.models.Program
import com.garnebex.android.tv.programguidelibrary.tv.player.SupportPlayerTV
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.row_tv_dvr.view.*

class TVDVRItem(private val programs: List<Program>, private val channelProvider: ChannelProviderInterface) : Item() {
    // Everything below sits inside the `let`, so when the first program's channel id is null
    // nothing is bound and the row keeps whatever the view already showed.
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {


        // The logo is looked up by the first program's channel id; a channel that is no longer
        // in the fetched list gets the placeholder.
        programs.first().channelId?.let {channelId->

            channelProvider.fetchChannels(false) { channels, error ->
                channels?.let {channels ->
                    Glide.with(viewHolder.itemView.tv_dvr_channel_imageview)
                        .load(channels.firstOrNull { it.identifier == channelId }?.darkLogoUrl())
                        .error(R.drawable.programguide_icon_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(viewHolder.itemView.tv_dvr_channel_imageview)
                }


            }





            // Each bind creates a new adapter, which replaces any adapter a recycled view still
            // held, so cells from an earlier row do not carry over.
            val dvrGroupAdapter = com.xwray.groupie.GroupAdapter<GroupieViewHolder>()
            viewHolder.itemView.dvr_row_recyclerview.adapter = dvrGroupAdapter
            // The list scrolls horizontally and is not reversed, so the first program in
            // `programs` sits at the start of the row.
            viewHolder.itemView.dvr_row_recyclerview.layoutManager = LinearLayoutManager(viewHolder.containerView.context, LinearLayoutManager.HORIZONTAL, false)
            // A recycled row already carries the gap decoration.
            if (viewHolder.itemView.dvr_row_recyclerview.itemDecorationCount == 0) {
                viewHolder.itemView.dvr_row_recyclerview.addItemDecoration(ChannelItem.ProgramsGapItemDecoration())
            }

            // Cells are added in the order of `programs`, so three programs give three cells in
            // the same order.
            for (program in programs) {
                dvrGroupAdapter.add(TVDVRCell(program))
            }

            // Clicks on anything other than a TVDVRCell are ignored.
            dvrGroupAdapter.setOnItemClickListener { item, view ->
                val dvrCell = item as? TVDVRCell ?: return@setOnItemClickListener
                val program = dvrCell.program


                // The row's own context is used both to build the alert and to start the activity.
                loadAndPlayProgram(viewHolder.containerView.context, program)
            }
        }




    }

    // `isScheduled` alone decides the branch: a scheduled program only gets an alert, and any
    // other program is handed to the player.
    private fun loadAndPlayProgram(context: Context, program: Program) {
        if(program.isScheduled){
            // Scheduled recordings cannot be played yet, so only inform the user.
            AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_Alert)
                .setTitle("Scheduled to Record")
                .setMessage("This program will be available for playback after it is finished recording")

                .setPositiveButton("OK") { dialogInterface, i ->

                }

                .show()



            return
        }else{
            // The player gets the program as an extra, plus a DVR flag under a fixed key;
            // `putExtra` with a `Program` needs `Program` to be `Parcelable` or `Serializable`.
            val intent = Intent(context, SupportPlayerTV::class.java)
            intent.putExtra("SUPPORT_PLAYER_TV_IS_DVR", true)
            intent.putExtra("SUPPORT_PLAYER_TV_PROGRAM", program)
            context.startActivity(intent)
        }






    }

    // The layout must hold the logo view and the inner list referenced in `bind`.
    override fun getLayout(): Int {
        return R.layout.row_tv_dvr
    }
}
