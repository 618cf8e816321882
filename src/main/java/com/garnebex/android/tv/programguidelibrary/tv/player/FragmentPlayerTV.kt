/*
 * Plays a MediaSource in an ExoPlayer shown in the binding's video view, with leanback's playback
 * overlay placed on top. onCreateView builds and prepares the player, wraps it in ExoPlayerAdapter
 * and gives that adapter to Glue, whose host is this fragment. The glue drives the adapter's play,
 * pause and seek. The adapter reports player state back through leanback's callback, and a
 * main-looper loop updates the position once a second. Clicks on the extra actions go to the
 * hosting activity when it is a SupportPlayerTV. The player is released when the adapter leaves
 * its host or in stopPlayer.
 */
package com.garnebex.android.tv.programguidelibrary.tv.player

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PlaybackControlsRow
import com.garnebex.android.databinding.FragmentTVVideoPlayerActivityBinding
import com.garnebex.android.models.Program
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource

/**
 * Plays a live program or a recording in ExoPlayer, with leanback's transport controls (play /
 * pause; seeking for recordings) and thumbs up, thumbs down and record, which SupportPlayerTV handles.
 */
class FragmentPlayerTV(private val mediaSource: MediaSource, private val program: Program) : PlaybackSupportFragment() {

    /**
     * Has to be set before onCreateView: isSeekEnabled copies it once when the glue is built, and
     * later changes do not reach the glue.
     */
    var isDVR = false
    /**
     * Set in onCreateView; null until the view exists.
     */
    var mMediaPlayerGlue: PlaybackTransportControlGlue<ExoPlayerAdapter>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controls' layouts read leanback theme attributes the app's AppCompat theme lacks.
        requireActivity().theme.applyStyle(androidx.leanback.R.style.Theme_Leanback, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTVVideoPlayerActivityBinding.inflate(inflater, container, false)
        val overlay = binding.myPlaybackOverlayFragmentView
        // The superclass's playback views are added inside the binding's overlay container, so the
        // transport controls sit over the video in this fragment's own layout.
        overlay.addView(super.onCreateView(inflater, overlay, savedInstanceState))

        // Each player is owned by the ExoPlayerAdapter built below, which is the one place it is
        // released.
        val player = SimpleExoPlayer.Builder(requireContext()).build()
        // The PlayerView's own controller is switched off, so only the leanback controls take
        // remote input.
        binding.videoView.useController = false
        binding.videoView.player = player
        player.setMediaSource(mediaSource)
        // prepare starts loading. playWhenPrepared below begins playback as soon as the adapter
        // reports a state other than STATE_IDLE.
        player.prepare()

        mMediaPlayerGlue = Glue(ExoPlayerAdapter(player)).apply {
            // Setting the host attaches the glue to this fragment; this connects the adapter's
            // callback to the transport controls.
            host = PlaybackSupportFragmentGlueHost(this@FragmentPlayerTV)
            title = program.title
            // False disables seeking in the controls for this glue.
            isSeekEnabled = isDVR
            playWhenPrepared()
        }
        return binding.root
    }

    private inner class Glue(adapter: ExoPlayerAdapter) :
        PlaybackTransportControlGlue<ExoPlayerAdapter>(requireContext(), adapter) {
        private val thumbsUp = PlaybackControlsRow.ThumbsUpAction(context)
        private val thumbsDown = PlaybackControlsRow.ThumbsDownAction(context)
        /**
         * Built with the RECORD id and a system drawable. onActionClicked matches it by reference,
         * not by id.
         */
        private val record = Action(RECORD, "Record", null, ContextCompat.getDrawable(context, android.R.drawable.presence_busy))

        override fun onCreateSecondaryActions(adapter: ArrayObjectAdapter) {
            adapter.add(thumbsUp)
            adapter.add(thumbsDown)
            adapter.add(record)
        }

        /**
         * The three custom actions are matched by identity against the instances above, and
         * anything else, such as play/pause, goes to the superclass. If the hosting activity is
         * not a SupportPlayerTV, these three clicks do nothing.
         */
        override fun onActionClicked(action: Action) {
            val screen = activity as? SupportPlayerTV
            when (action) {
                thumbsUp -> screen?.handleThumbAction(true)
                thumbsDown -> screen?.handleThumbAction(false)
                record -> screen?.handleRecAction()
                else -> super.onActionClicked(action)
            }
        }
    }

    /** Leanback's view of the ExoPlayer: its state and position reach the transport controls. */
    class ExoPlayerAdapter(private val player: SimpleExoPlayer) : PlayerAdapter(), Player.Listener {
        /**
         * Posts on the main looper, the thread that built the player in onCreateView and the one
         * its calls come from.
         */
        private val handler = Handler(Looper.getMainLooper())
        /**
         * While enabled, this runnable reports the position and buffered position, then reposts
         * itself after 1000 ms, giving one update per second.
         */
        private val progress = object : Runnable {
            override fun run() {
                callback.onCurrentPositionChanged(this@ExoPlayerAdapter)
                callback.onBufferedPositionChanged(this@ExoPlayerAdapter)
                handler.postDelayed(this, 1000)
            }
        }

        init {
            player.addListener(this)
        }

        override fun play() {
            player.playWhenReady = true
        }

        override fun pause() {
            player.playWhenReady = false
        }

        /**
         * Reports the requested state rather than moving frames, so it is true while buffering as
         * well.
         */
        override fun isPlaying() = player.playWhenReady

        /**
         * Counts any state after STATE_IDLE as prepared, including buffering and ended.
         */
        override fun isPrepared() = player.playbackState != Player.STATE_IDLE

        /**
         * ExoPlayer returns a negative C.TIME_UNSET while the length is unknown. Clamping to 0
         * keeps the controls from showing a negative duration.
         */
        override fun getDuration() = maxOf(player.duration, 0L)

        override fun getCurrentPosition() = player.currentPosition

        override fun getBufferedPosition() = player.bufferedPosition

        override fun seekTo(positionInMs: Long) = player.seekTo(positionInMs)

        override fun setProgressUpdatingEnabled(enabled: Boolean) {
            // Removing first means enabling twice never runs two loops, and disabling only needs
            // this line.
            handler.removeCallbacks(progress)
            if (enabled) handler.post(progress)
        }

        override fun onPlaybackStateChanged(state: Int) {
            // Each state change refreshes the prepared, duration and buffering displays together.
            // STATE_ENDED additionally reports completion.
            callback.onPreparedStateChanged(this)
            callback.onDurationChanged(this)
            callback.onBufferingStateChanged(this, state == Player.STATE_BUFFERING)
            if (state == Player.STATE_ENDED) callback.onPlayCompleted(this)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // The play/pause display follows playWhenReady, which is what isPlaying reports.
            callback.onPlayStateChanged(this)
        }

        override fun onDetachedFromHost() {
            // The progress loop is cancelled before the release, so no later tick reads a released
            // player.
            setProgressUpdatingEnabled(false)
            player.release()
        }

        /** Stops playback and frees the player. */
        fun stopPlayer() {
            // Cancels the loop first, then stops the media before releasing, just as the host
            // teardown releases.
            setProgressUpdatingEnabled(false)
            player.stop()
            player.release()
        }
    }

    private companion object {
        /**
         * The id of the record action. Clicks are matched by reference, so this value only labels
         * the action.
         */
        const val RECORD = 1L
    }
}
