/*
 * Binds one recorded or scheduled program in the DVR list and lets the user remove it. Bind fills
 * the text, image and scheduled label, and sizes a two-part progress bar by the fraction of
 * airtime elapsed. It also asks the hosting DVRFragment whether the program is recording, to show
 * or hide the recording indicator. The options button opens a dialog whose confirm action asks the
 * same fragment to remove the program. On success, the row's bound position is passed to the
 * listener given at construction.
 */
package com.garnebex.android.models

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView

import com.garnebex.android.API.ImageProvider
import com.garnebex.android.DVR.DVRFragment
import com.garnebex.android.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

import dagger.hilt.android.internal.managers.ViewComponentManager

class DVRRowItem(val program: Program, val onRemoveSuccessListener: (index: Int) -> Unit) :
    Item() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        viewHolder.itemView.findViewById<TextView>(R.id.dvr_time_textview).text =
            program.dvrStartTimeDisplay()
        viewHolder.itemView.findViewById<TextView>(R.id.dvr_title).text = program.title
        viewHolder.itemView.findViewById<TextView>(R.id.dvr_description).text =
            program.dvrDescriptionDisplay()
        // A program without a channel id shows an empty label instead of null text.
        viewHolder.itemView.findViewById<TextView>(R.id.dvr_row_channel_textview).text =
            program.channelId ?: ""

        ImageProvider.picasso.load(program.dvrImageUrl())
            .transform(RoundCornersTransform(12f))
            .into(viewHolder.itemView.findViewById<ImageView>(R.id.dvr_program_imageview))

        viewHolder.itemView.findViewById<ImageButton>(R.id.dvr_program_options_button)
            .setOnClickListener {
                handleProgramOptions(viewHolder.containerView.context, position)
            }

        // GONE rather than INVISIBLE, so unscheduled rows reserve no space for the label.
        viewHolder.itemView.findViewById<TextView>(R.id.dvr_scheduled_textview).visibility =
            if (program.isScheduled) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Fraction of the program's airtime that has already elapsed
        val percentage =
            (System.currentTimeMillis() - program.startTimeMillis()) / (program.endTimeMillis() - program.startTimeMillis()).toDouble()

        // Example: 30 minutes into a 60-minute program the fraction is 0.5, splitting the bar
        // evenly between highlight and empty part.
        setWeightParams(
            percentage.toFloat(),
            viewHolder.itemView.findViewById<CardView>(R.id.dvr_program_progress_highlight)
        )
        setWeightParams(
            (1 - percentage).toFloat(),
            viewHolder.itemView.findViewById<View>(R.id.dvr_program_progress_empty)
        )

        (((viewHolder.itemView.context as? ViewComponentManager.FragmentContextWrapper)?.fragment) as? DVRFragment)?.isProgramRecording(
            program
        ) { isRecording ->
            if (isRecording && percentage < 1) {
                // The indicator shows only while recording and before the end time. Once the
                // fraction reaches 1, for example 1.2 after the end, it is hidden even if still
                // reported as recording. Nothing changes if the context does not wrap a
                // DVRFragment.
                viewHolder.itemView.findViewById<LinearLayout>(R.id.dvr_recording_progress_linearlayout).visibility =
                    View.VISIBLE

            } else {
                viewHolder.itemView.findViewById<LinearLayout>(R.id.dvr_recording_progress_linearlayout).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Requires a LinearLayout parent for the cast; reassigning the params triggers a relayout with
     * the new weight.
     */
    private fun setWeightParams(weight: Float, view: View) {
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.weight = weight
        view.layoutParams = params
    }

    /**
     * Only the confirm button acts; the negative button has no listener and just dismisses the
     * dialog.
     */
    private fun handleProgramOptions(context: Context, position: Int) {
        AlertDialog.Builder(context)
            .setTitle(program.title)
            .setMessage(program.description)
            .setPositiveButton("Remove this program?") { _, _ ->
                (((context as? ViewComponentManager.FragmentContextWrapper)?.fragment) as? DVRFragment)?.removeDVR(
                    program
                ) { error ->
                    Handler(Looper.getMainLooper()).post {
                        // The removal result is posted to the main looper so the toast and the
                        // listener run on the main thread, whichever thread reports back.
                        if (error != null) {
                            Toast.makeText(
                                context, "Sorry, we were not able to delete this program.",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            // The position passed here is the one captured when this row was last
                            // bound.
                            onRemoveSuccessListener(position)
                        }
                    }
                }
            }
            .setNegativeButton(android.R.string.no, null)
            .show()
    }

    override fun getLayout(): Int {
        return R.layout.row_dvr_program
    }
}
