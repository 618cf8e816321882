// Stand-in for ExoPlayer's mediasession extension MediaSessionConnector
// (com.google.android.exoplayer2.ext.mediasession, not served at 2.14.2): keeps the media session's playback
// state in step with the player and passes the session's play and pause on to the player.
package com.google.android.exoplayer2.ext.mediasession;

import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {
    private final MediaSessionCompat mediaSession;
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            updatePlaybackState();
        }
    };
    private final MediaSessionCompat.Callback sessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            // Plays in any player state, where ExoPlayer's connector first prepares an idle player
            // and seeks an ended one to its default position.
            if (player != null && (enabledPlaybackActions & PlaybackStateCompat.ACTION_PLAY) != 0) player.play();
        }

        @Override
        public void onPause() {
            if (player != null && (enabledPlaybackActions & PlaybackStateCompat.ACTION_PAUSE) != 0) player.pause();
        }
    };
    private long enabledPlaybackActions =
            PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE;
    @Nullable
    private Player player;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    public void setEnabledPlaybackActions(long enabledPlaybackActions) {
        this.enabledPlaybackActions = enabledPlaybackActions;
        updatePlaybackState();
    }

    /**
     * No looper check is made here, where ExoPlayer's connector rejects a player whose application
     * looper is not the calling thread's.
     */
    public void setPlayer(@Nullable Player player) {
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        if (player != null) player.addListener(playerListener);
        mediaSession.setCallback(player == null ? null : sessionCallback);
        updatePlaybackState();
    }

    private void updatePlaybackState() {
        int state = PlaybackStateCompat.STATE_NONE;
        long position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        float speed = 0f;
        if (player != null) {
            boolean playWhenReady = player.getPlayWhenReady();
            switch (player.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    state = playWhenReady ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
                    break;
                case Player.STATE_READY:
                    state = playWhenReady ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                    break;
                case Player.STATE_ENDED:
                    state = PlaybackStateCompat.STATE_STOPPED;
                    break;
                // A player error never yields STATE_ERROR here, unlike ExoPlayer's connector.
                default:
                    break;
            }
            position = player.getCurrentPosition();
            speed = state == PlaybackStateCompat.STATE_PLAYING ? player.getPlaybackParameters().speed : 0f;
        }
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(enabledPlaybackActions)
                .setState(state, position, speed, SystemClock.elapsedRealtime())
                .build());
    }
}
