/*
 * Binds one program row of a live TV listing: title, start time, image, and a two-part progress
 * bar whose halves are sized by layout weight to show how much airtime has passed. On each bind
 * the row asks the hosting LiveTVFragment whether the program is recording. It reaches that
 * fragment through the Hilt fragment context wrapper, then recolors the bar and the image
 * background. If the context does not wrap a LiveTVFragment, the lookup is skipped and the colors
 * stay as they were.
 */
package com.garnebex.android.models

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.garnebex.android.API.ImageProvider
import com.garnebex.android.R
import com.garnebex.android.ui.main.liveTV.LiveTVFragment
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

import dagger.hilt.android.internal.managers.ViewComponentManager

class ChannelProgramItem(val program: Program) : Item() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        setupViews(viewHolder)
        setupProgressBarWidth(viewHolder, program)
    }

    private fun setupViews(viewHolder: GroupieViewHolder) {
        viewHolder.itemView.findViewById<TextView>(R.id.channelprogram_title_textview).text =
            program.title
        viewHolder.itemView.findViewById<TextView>(R.id.channel_program_starttime_textview).text =
            program.startTimeDisplay()
        // The image URL is taken directly from the program and loaded through the shared Picasso
        // instance into the row's image view.
        ImageProvider.picasso.load(program.image)
            .into(viewHolder.itemView.findViewById<ImageView>(R.id.channelprogram_imageview))
    }

    /**
     * Example: a program from 10:00 to 11:00 viewed at 10:15 gives a fraction of 0.25, so the
     * highlight gets weight 0.25 and the empty part 0.75, filling a quarter of the bar.
     */
    private fun setupProgressBarWidth(
        viewHolder: GroupieViewHolder,
        program: Program
    ) {

        // Fraction of the program's airtime that has already elapsed
        val percentage =
            (System.currentTimeMillis() - program.startTimeMillis()) / (program.endTimeMillis() - program.startTimeMillis()).toDouble()

        setWeightParams(
            percentage.toFloat(),
            viewHolder.itemView.findViewById<CardView>(R.id.program_progress_highlight)
        )
        setWeightParams(
            (1 - percentage).toFloat(),
            viewHolder.itemView.findViewById<View>(R.id.program_progress_empty)
        )

        ((((viewHolder.itemView.context as? ViewComponentManager.FragmentContextWrapper)?.fragment) as? LiveTVFragment))?.isProgramRecording(
            program
        ) { isRecording ->
            if (isRecording) {
                // While recording, the highlight and the image background both take the recording
                // purple.
                val color = ContextCompat.getColor(
                    viewHolder.containerView.context,
                    R.color.isRecordingPurple
                )
                (viewHolder.itemView.findViewById<CardView>(R.id.program_progress_highlight)).setCardBackgroundColor(
                    color
                )
                (viewHolder.itemView.findViewById<ImageView>(R.id.channelprogram_imageview)).setBackgroundColor(
                    color
                )
            } else {
                // When not recording, both colors are set back explicitly so a recycled row does
                // not keep a previous program's purple.
                val trackColor = ContextCompat.getColor(
                    viewHolder.containerView.context,
                    R.color.trackBlue
                )
                (viewHolder.itemView.findViewById<CardView>(R.id.program_progress_highlight)).setCardBackgroundColor(
                    trackColor
                )
                val transparentColor = ContextCompat.getColor(
                    viewHolder.containerView.context,

                    android.R.color.transparent
                )
                (viewHolder.itemView.findViewById<ImageView>(R.id.channelprogram_imageview)).setBackgroundColor(
                    transparentColor
                )
            }
        }
    }

    /**
     * The cast requires the view's parent to be a LinearLayout; assigning the params back makes
     * the view request a new layout so the weight takes effect.
     */
    private fun setWeightParams(weight: Float, view: View) {
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.weight = weight
        view.layoutParams = params
    }

    override fun getLayout(): Int {
        return R.layout.row_channel_program
    }
}
