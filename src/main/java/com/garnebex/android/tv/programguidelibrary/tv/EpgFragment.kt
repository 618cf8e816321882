/*
 * A TV program guide screen that loads channels and their programs from an injected provider,
 * turns each program's epoch-second start and end into UTC schedules, and hands them to the base
 * guide while switching between loading, content and error states. Selecting a schedule fills the
 * bottom detail panel with title, time range, description and image, and a shared countdown timer
 * reveals that panel only after the selection has rested for 1.5 seconds. Clicking a current
 * program opens the player activity for the channel's live program. Clicking any other program
 * checks the DVR list, offers to save or remove the recording, then refetches the list and toasts
 * the outcome, with UI work inside provider callbacks posted through runOnUiThread.
 */
package com.garnebex.android.tv.programguidelibrary.tv

import android.content.DialogInterface
import android.content.Intent
import android.os.CountDownTimer
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.garnebex.android.R
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.Channel
import com.garnebex.android.models.Program
import com.garnebex.android.tv.programguidelibrary.ProgramGuideFragment
import com.garnebex.android.tv.programguidelibrary.entity.ProgramGuideChannel
import com.garnebex.android.tv.programguidelibrary.entity.ProgramGuideSchedule
import com.garnebex.android.tv.programguidelibrary.tv.player.SupportPlayerTV
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.random.Random
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

@AndroidEntryPoint
class EpgFragment : Hilt_EpgFragment() {

    companion object {
        private val TAG = EpgFragment::class.java.name
    }

    /**
     * Channel row given to the guide; its name is the channel identifier wrapped in a
     * SpannedString, not a separate display name.
     */
    data class SimpleChannel(
        override val id: String,
        override val name: Spanned?,
        override val imageUrl: String?
    ) : ProgramGuideChannel

    /**
     * Payload carried by each schedule: metadata holds the "Starts at HH:mm" text, and the source
     * Program and Channel are kept so a click can play or record without another lookup.
     */
    data class SimpleProgram(
        val id: String,
        val description: String,
        val metadata: String,
        val program: Program,
        val channel: Channel
    )

    /**
     * The guide's top menu is always hidden on this screen.
     */
    override fun isTopMenuVisible(): Boolean {
        return false
    }

    @Inject
    lateinit var channelProvider: ChannelProviderInterface

    /**
     * Current programs go to live playback of the schedule's channel, and all others go to the DVR
     * flow; a schedule without a payload only shows a toast.
     */
    override fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<SimpleProgram>) {

        if (programGuideSchedule.isCurrentProgram) {
            val channel = programGuideSchedule.program?.channel

            /* if channel, start player here */
            if (channel is Channel) {
                playLiveProgram(channel)
            } else {
                activity?.runOnUiThread {
                    Toast.makeText(
                        activity,
                        "Apologies, unable to play this channel. Try again later.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        } else {
            val program = programGuideSchedule.program?.program
            if (program is Program) {
                showDVRAlert(program)
            } else {
                activity?.runOnUiThread {
                    Toast.makeText(
                        activity,
                        "Apologies, unable to record this Program. Try again later.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * A non-null selection restarts the reveal timer, while null hides the panel at once and
     * cancels the timer so a pending onFinish cannot show it again; the fields below are then
     * filled from the selection or cleared to null.
     */
    override fun onScheduleSelected(programGuideSchedule: ProgramGuideSchedule<SimpleProgram>?) {
        val mView = view

        /* hide the detail container and show it again once the timer finishes */
        if (programGuideSchedule != null) {
            restartTimer()

        } else {
            val container = view!!.findViewById<ConstraintLayout>(R.id.bottom_detail_container)!!
            container.visibility = View.GONE
            timer.cancel()
        }

        mView?.findViewById<TextView>(R.id.programguide_detail_title)?.let { textView ->
            textView.text = programGuideSchedule?.displayTitle
        }

        // Shows the Program's own timeRangeDisplay, not the "Starts at" text stored in
        // SimpleProgram.metadata.
        mView?.findViewById<TextView>(R.id.programguide_detail_metadata)?.let { textView ->
            textView.text = programGuideSchedule?.program?.program?.timeRangeDisplay
        }

        mView?.findViewById<TextView>(R.id.programguide_detail_description)?.let { textView ->
            textView.text = programGuideSchedule?.program?.description
        }

        // Glide falls back to the placeholder if loading fails; on a null selection, clear cancels
        // any pending load and empties the view.
        mView?.findViewById<ImageView>(R.id.programguide_detail_image)?.let { imageView ->
            if (programGuideSchedule != null) {
                Glide.with(imageView)
                    .load(programGuideSchedule.program?.program?.image)
                    .centerCrop()
                    .error(R.drawable.programguide_icon_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            } else {
                Glide.with(imageView).clear(imageView)
            }
        }
    }

    /**
     * Sets the loading state, then asks the provider for channels and builds one schedule list per
     * channel; a null channel list ends in the error state instead.
     */
    override fun requestingProgramGuideFor(localDate: LocalDate) {
        setState(State.Loading)

        // linkedMapOf keeps insertion order, so schedules stay in the order the provider returned
        // the channels.
        val schedulesByChannel = linkedMapOf<String, MutableList<ProgramGuideSchedule<SimpleProgram>>>()

        channelProvider.fetchChannels(false) { channels, error ->
            if (channels != null) {
                val simpleChannels = mutableListOf<SimpleChannel>()

                for (channel in channels) {
                    val programs = mutableListOf<ProgramGuideSchedule<SimpleProgram>>()

                    for (program in channel.programs) {
                        // Program times are epoch seconds in UTC, e.g. startTime 3600 becomes
                        // 1970-01-01T01:00Z; because the zone is UTC, the "Starts at" text shows
                        // UTC clock time, not device local time.
                        val startTime = ZonedDateTime.ofInstant(
                            Instant.ofEpochSecond(program.startTime.toLong()),
                            ZoneOffset.UTC
                        )

                        val endTime = ZonedDateTime.ofInstant(
                            Instant.ofEpochSecond(program.endTime.toLong()),
                            ZoneOffset.UTC
                        )

                        programs.add(createSchedule(program, channel, startTime, endTime))
                    }

                    // A repeated identifier overwrites the earlier channel's schedules here, while
                    // simpleChannels still gets one entry per channel.
                    schedulesByChannel[channel.identifier] = programs

                    val ch =
                        SimpleChannel(channel.identifier, SpannedString(channel.identifier), channel.darkLogoUrl())
                    simpleChannels.add(ch)
                }

                // Data goes to the base guide for the requested day before the state switches to
                // Content.
                setData(simpleChannels, schedulesByChannel, localDate)
                setState(State.Content)

            } else {
                setState(State.Error("Channels not available"))
            }
        }
    }

    /**
     * Builds one guide schedule for a program; the id is a random value from 0 to 99999 and is
     * reused as the SimpleProgram id string.
     */
    private fun createSchedule(
        program: Program,
        channel: Channel,
        start: ZonedDateTime,
        end: ZonedDateTime
    ): ProgramGuideSchedule<SimpleProgram> {
        val id = Random.nextLong(100000)

        // The quoted text is a literal, so a start of 20:05 UTC formats as "Starts at 20:05".
        val startsAt = DateTimeFormatter
            .ofPattern("'Starts at' HH:mm")
            .format(start)

        // isCurrentProgram compares the program with channel.currentProgram() by equality once, at
        // load time, so it reflects the moment the guide was built until the next refresh.
        return ProgramGuideSchedule.createScheduleWithProgram(
            id,
            start.toInstant(),
            end.toInstant(),
            isCurrentProgram = program == channel.currentProgram(),
            title = program.title,
            program = EpgFragment.SimpleProgram(
                id.toString(),
                program.description,
                startsAt,
                program,
                channel
            )
        )
    }

    /**
     * Reloads the guide for the base class's currentDate.
     */
    override fun requestRefresh() {
        requestingProgramGuideFor(currentDate)
    }

    /* shows the detail container after the selection has rested for a moment */
    private val timer = object: CountDownTimer(1500, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }
        override fun onFinish() {
            // Safe calls mean a countdown finishing after the view is gone changes nothing.
            val container = view?.findViewById<ConstraintLayout>(R.id.bottom_detail_container)
            container?.visibility = View.VISIBLE
            System.out.print("")
        }
    }

    /**
     * Hides the panel, then cancels and restarts the countdown, so each new selection pushes the
     * reveal back; moving focus every second keeps the panel hidden. Requires the fragment view to
     * exist.
     */
    private fun restartTimer() {
        val container = view!!.findViewById<ConstraintLayout>(R.id.bottom_detail_container)!!
        container.visibility = View.GONE
        timer.cancel()
        timer.start()
    }

    /**
     * Does nothing without a context. It plays whatever the channel reports as current at click
     * time, which is looked up again rather than taken from the clicked schedule.
     */
    private fun playLiveProgram(channel: Channel) {
        /* play live program */
        val ctx = this.context
        if (ctx !== null) {
            val currentProgram = channel.currentProgram()
            if (currentProgram == null) {
                activity?.runOnUiThread {
                    val alertDialog = AlertDialog.Builder(ctx, R.style.Theme_AppCompat_Dialog_Alert)
                    alertDialog.setTitle("This channel currently does not have any live programs.")
                        .setPositiveButton("OK", null)
                        .show()
                }
            } else {
                // The DVR flag false marks live playback, and the current Program travels to the
                // player as an extra.
                val intent = Intent(activity, SupportPlayerTV::class.java)
                intent.putExtra("SUPPORT_PLAYER_TV_IS_DVR", false)
                intent.putExtra("SUPPORT_PLAYER_TV_PROGRAM", currentProgram)
                startActivity(intent)
            }
        }
    }

    /**
     * Fetches the DVR list, then treats the program as recorded if any entry matches on title,
     * start, end and channelId rather than object equality. A program whose end time has already
     * passed gets no dialog and no message.
     */
    private fun showDVRAlert(program: Program) {
        channelProvider.fetchDVRList(false) { dvrList: Array<Program>?, error: GarneBexError? ->
            if (dvrList !== null) {
                val isRecorded = dvrList.any {
                    it.title == program.title &&
                            it.startTime == program.startTime &&
                            it.endTime == program.endTime &&
                            it.channelId == program.channelId
                }

                /* if program is expired, return early */
                if (System.currentTimeMillis() > program.endTimeMillis()) return@fetchDVRList

                // Recorded programs are offered removal; all others are offered saving.
                if (isRecorded) {
                    showRemoveDVRAlert(program)
                } else {
                    showSaveDVRAlert(program)
                }
            } else {
                activity?.runOnUiThread {
                    Toast.makeText(
                        activity,
                        "Apologies, unable to record this program. Try again later.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Builds the dialog with the activity as context; if the fragment is detached, nothing is
     * shown. Confirming removes the program.
     */
    private fun showRemoveDVRAlert(program: Program) {
        activity?.let {
            AlertDialog.Builder(it, R.style.Theme_AppCompat_Dialog_Alert)
                .setTitle("Remove " + program.title + " from DVR?")
                .setMessage(program.description)
                .setPositiveButton(
                    "Remove",
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        removeProgramFromDVR(program)
                    }
                )
                .setNegativeButton(android.R.string.no, null)
                .show()
        }
    }

    /**
     * The dialog is posted to the UI thread because this runs inside the DVR-list callback;
     * confirming saves the program.
     */
    private fun showSaveDVRAlert(program: Program) {
        activity?.let {
            activity?.runOnUiThread {
                AlertDialog.Builder(it, R.style.Theme_AppCompat_Dialog_Alert)
                    .setTitle(program.title + " starts at " + (program.startTimeDisplay()))
                    .setMessage(program.description)
                    .setPositiveButton(
                        "Save to DVR",
                        DialogInterface.OnClickListener { dialogInterface, i ->
                            saveProgramToDVR(program)
                        })
                    .setNegativeButton(android.R.string.no, null)
                    .show()
            }
        }
    }

    /**
     * Inserts the recording, then refetches the DVR list; the final toast reports the refetch, so
     * a successful insert followed by a failed refetch shows "Failed to update DVR".
     */
    private fun saveProgramToDVR(program: Program) {
        channelProvider.insertDVR(program) { error ->
            if (error != null) {
                activity?.runOnUiThread {
                    Toast.makeText(
                        activity,
                        "Apologies, unable to record this program. Try again later.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                channelProvider.fetchDVRList(true) { dvrList: Array<Program>?, error: GarneBexError? ->
                    if (error !== null) {
                        activity?.runOnUiThread {
                            Toast.makeText(activity, "Failed to update DVR", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        activity?.runOnUiThread {
                            Toast.makeText(activity, "Program added to DVR", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors saveProgramToDVR: deletes the recording, then refetches the list, and the toast
     * reflects whether that refetch failed.
     */
    private fun removeProgramFromDVR(program: Program) {
        channelProvider.deleteDVR(program) { error: GarneBexError? ->
            if (error != null) {
                activity?.runOnUiThread {
                    Toast.makeText(
                        activity,
                        "Apologies, unable to remove this program. Try again later.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                channelProvider.fetchDVRList(true) { dvrList: Array<Program>?, error: GarneBexError? ->
                    if (error !== null) {
                        activity?.runOnUiThread {
                            Toast.makeText(activity, "Failed to update DVR", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        activity?.runOnUiThread {
                            Toast.makeText(activity, "Program removed from DVR", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }
}
