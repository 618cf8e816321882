/*
 * Acts on a channel playback result on the UI thread. Known error codes open dialogs, and other
 * errors show a toast and write a log entry. On success it builds a media source, records the
 * playback and channel on the cast listener, sets up the player and meta buttons, and then sets
 * the controls for either cast or local play. Any exception thrown along the way ends in the same
 * toast-and-log reply from the catch block.
 */
package com.garnebex.android

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.Playback
import com.google.android.exoplayer2.source.MediaSource

internal class PlayChannelRunnable(
    private val callback: PlayChannelCallback,
    private val error: GarneBexError?,
    private val playback: Playback?
) :
    Runnable {
    override fun run() {
        try {
            if (error != null) {

                // UNAUTHORIZED leads to the buy-subscription dialog and GEO_BLOCK to the geo-block
                // dialog; any other error code falls through to the generic toast and log.
                if (error.error == "UNAUTHORIZED") {
                    callback.activity.showAlertBuySub()
                } else if (error.error == "GEO_BLOCK") {
                    callback.activity.showAlertGeoBlock()
                } else {
                    Toast.makeText(callback.activity,
                        "Apologies, playback currently not available",
                        Toast.LENGTH_LONG).show()
                    callback.activity.logger.log("[MainTabActivity]",
                        "Error getting Playback for channel", MainTabActivity::class.java.name)
                }
            }
            else {
                // With no error, playback is assumed non-null; a null playback throws here and
                // ends in the catch block's toast.
                val mediaSource: MediaSource? = callback.activity.viewModel.getMediaSource(playback!!)

                // A null media source stops here with a log and toast, leaving the player and cast
                // listener untouched.
                if(mediaSource == null) {
                    callback.activity.logger.log("[MainTabActivity]",
                        "Error getting mediaSource for channel",
                        MainTabActivity::class.java.name
                    )
                    Toast.makeText(callback.activity,
                        "Apologies, playback currently not available",
                        Toast.LENGTH_LONG).show()
                    return
                }

                // The cast listener gets this playback and channel before setupPlayer and
                // loadMedia run; its program field is not cleared here, unlike in the program
                // path.
                callback.activity.castPlayerListener.playback = playback
                callback.activity.castPlayerListener.channel = callback.channel
                // Channel playback passes no program, the reverse of the program path, which
                // passes no channel.
                callback.activity.setupPlayer(mediaSource, callback.channel, null)

                callback.activity.setUpMetaButtons(playback)

                // With a cast session, the media goes to the cast device via loadMedia(true) and
                // the local play and pause buttons are hidden. Otherwise the cast button is hidden
                // and the local controls are shown.
                if (callback.activity.castPlayer.isCastSessionAvailable()) {

                    // if casting to cc, load the media
                    callback.activity.castPlayerListener.loadMedia(true)

                    // remove the controls
                    var playButton = callback.activity.findViewById<ImageButton>(R.id.exo_play)
                    playButton.visibility = View.GONE
                    var pauseButton =
                        callback.activity.findViewById<ImageButton>(R.id.exo_pause)
                    pauseButton.visibility = View.GONE

                    // Keeps the local player paused while the cast device plays.
                    callback.activity.player!!.playWhenReady = false
                } else {
                    // remove the chromecast button
                    val chromecastButton =
                        callback.activity.findViewById<LinearLayout>(R.id.media_route_container)
                    // Throws if the layout has no media route container, which lands in the catch
                    // block.
                    chromecastButton!!.visibility = View.GONE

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
        } catch (exception: Exception) {
            // run already executes on the UI thread, since the callback posted it there, so this
            // block runs right away.
            callback.activity.runOnUiThread(object : Runnable {
                override fun run() {
                    Toast.makeText(callback.activity,
                        "Apologies, playback currently not available",
                        Toast.LENGTH_LONG).show()
                    // A null exception message is logged as the text "null".
                    callback.activity.logger.log(
                        "[MainTabActivity]",
                        exception.message.toString(),
                        MainTabActivity::class.java.name
                    )
                }
            })
        }
    }
}
