/*
 * Acts on a program playback result on the UI thread. UNAUTHORIZED and GEO_BLOCK errors open their
 * dialogs, while other errors log and show a toast. On success it builds an HLS media source, sets
 * the cast listener to this program with no channel, marks the first DVR pass, and sets up the
 * player. The controls are then set for cast or local play as in the channel path, but without
 * setting meta buttons. Any exception in these steps ends in a logged toast from the catch block.
 */
package com.garnebex.android

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.Playback
import com.google.android.exoplayer2.source.MediaSource

internal class PlayProgramRunnable(private val callback: PlayProgramCallback,
                                   private val error: GarneBexError?,
                                   private val playback: Playback?): Runnable {

    override fun run() {
        try {
            // Only a null error counts as success; the error codes are matched by exact string.
            if (error != null) {
                // Error happened

                if (error.error == "UNAUTHORIZED") {
                    callback.activity.showAlertBuySub()
                } else if (error.error == "GEO_BLOCK") {
                    callback.activity.showAlertGeoBlock()
                } else {
                    callback.activity.logger.log("[MainTabActivity]",
                        "Error getting Playback for program", MainTabActivity::class.java.name)
                    Toast.makeText(callback.activity,
                        "Apologies, playback currently not available",
                        Toast.LENGTH_LONG).show()
                }
            }
            else {

                // Programs use the HLS source builder rather than getMediaSource, which channels
                // use; a null playback throws at !! and goes to the catch block.
                val mediaSource: MediaSource? =
                    callback.activity.viewModel.getHLSMediaSource(playback!!)
                // A missing source logs and shows a toast; unlike the channel path, this uses an
                // else branch rather than an early return.
                if (mediaSource == null) {
                    callback.activity.logger.log("[MainTabActivity]",
                        "Error getting mediaSource for program", MainTabActivity::class.java.name)
                    Toast.makeText(
                        callback.activity,
                        "Apologies, playback currently not available",
                        Toast.LENGTH_LONG
                    ).show()
                }
                else {
                    callback.activity.castPlayerListener.playback = playback
                    // The channel is cleared so a channel left over from earlier playback does not
                    // stay on the cast listener alongside this program.
                    callback.activity.castPlayerListener.channel = null
                    callback.activity.castPlayerListener.program = callback.program
                    // Set to true before setupPlayer, each time a new program starts.
                    callback.activity.isDvrFirstTime = true

                    // No channel is passed, so setupPlayer sees only the program.
                    callback.activity.setupPlayer(mediaSource, null, callback.program)

                    // Casting loads the media with loadMedia(false), the flag the channel path
                    // sets to true, and hides the local play and pause buttons.
                    if (callback.activity.castPlayer.isCastSessionAvailable()) {
                        // if casting to cc, load the media
                        callback.activity.castPlayerListener.loadMedia(false)

                        // remove the controls
                        val playButton =
                            callback.activity.findViewById<ImageButton>(R.id.exo_play)
                        playButton.visibility = View.GONE
                        val pauseButton =
                            callback.activity.findViewById<ImageButton>(R.id.exo_pause)
                        pauseButton.visibility = View.GONE

                        // Keeps the local player paused while the cast device plays.
                        callback.activity.player!!.playWhenReady = false

                    } else {
                        // remove the chromecast button
                        val chromecastButton =
                            callback.activity.findViewById<LinearLayout>(R.id.media_route_container)
                        // Without a cast session, the cast button is hidden and the local controls
                        // are shown before playback is allowed to start.
                        chromecastButton.visibility = View.GONE

                        // controls
                        val playButton =
                            callback.activity.findViewById<ImageButton>(R.id.exo_play)
                        playButton.visibility = View.VISIBLE
                        val pauseButton =
                            callback.activity.findViewById<ImageButton>(R.id.exo_pause)
                        pauseButton.visibility = View.VISIBLE

                        // Ready to play media
                        callback.activity.player!!.playWhenReady = true
                    }
                }
            }
        } catch (e: Exception) {
            // run is already on the UI thread here, so this block runs immediately.
            callback.activity.runOnUiThread (object : Runnable {
                override fun run() {
                    // A null message turns into "Exception error: null" through string
                    // concatenation.
                    callback.activity.logger.log("[MainTabActivity]",
                        "Exception error: " + e.message, MainTabActivity::class.java.name)
                    Toast.makeText(
                        callback.activity,
                        "Apologies, playback currently not available",
                        Toast.LENGTH_LONG).show()
                }
            });
        }
    }
}
