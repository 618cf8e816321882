/*
 * Maps ExoPlayer analytics callbacks to short event codes, each with a value, and sends them
 * through the one PlayerSender made in the constructor. Play state, buffering, errors, media URLs,
 * DRM steps and dropped frames become "status", "buf", "err", "url", "cus" and "dvf"; bandwidth
 * estimates are ignored. A Timer thread calls onKeepAlive, which reads the running flag that
 * onIsPlayingChanged sets.
 */
package com.garnebex.android.brtsdk;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ExoPlayer analytics listener that forwards player events to a PlayerSender. While playing, it
 * also sends a keep-alive every 5 seconds, until the player is released.
 */
public class BRTPlayerTracker implements AnalyticsListener {

    // ========================= PRIVATE ========================= //
    private PlayerSender _sender = null;
    private Timer _timer = null;
    /**
     * Volatile because the Timer thread reads it while player callbacks write it; it starts false,
     * so no keep-alive goes out before the first onIsPlayingChanged(true).
     */
    private volatile boolean _running = false;

    // ========================= PUBLIC ========================= //
    public BRTPlayerTracker(String token, Map<String, String> data) {
        _sender = new PlayerSender(token, data);
        _timer = new Timer();

        // Both the first delay and the period are 5000 ms, so the first keep-alive check comes 5
        // seconds after construction.
        _timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                onKeepAlive();
            }
        }, 5000, 5000);
    }

    private void sendEvent(String event, Object value, Map<String, Object> data) {
        // Every callback sends through here; with no sender each event is a no-op.
        if (_sender == null) return;

        _sender.sendEvent(new PlayerEvent(event, value, data));
    }

    public void onKeepAlive() {
        if (!_running) return;

        sendEvent("ka", null, null);
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        // This flag turns the keep-alive on and off: a pause stops "ka" events until playing
        // resumes.
        _running = isPlaying;
        sendEvent("status", (isPlaying) ? "playing" : "paused", null);
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        // Only STATE_BUFFERING reports true; idle, ready and ended all send false, so every state
        // change sends a "buf" event.
        if (state == ExoPlayer.STATE_BUFFERING)
            sendEvent("buf", true, null);
        else
            sendEvent("buf", false, null);
    }

    @Override
    public void onPlayerError(EventTime eventTime, ExoPlaybackException error) {

        // Player, load and DRM errors share the "err" code, so the value text is what tells them
        // apart.
        sendEvent("err", error.toString(), null);
    }

    @Override
    public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {

        sendEvent("err", error.toString(), null);
    }

    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception error) {

        sendEvent("err", error.toString(), null);
    }

    @Override
    public void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) {
        // Each step tolerates null, so a transition to no item, or to an item without a URI, sends
        // nothing.
        MediaItem.PlaybackProperties properties = (mediaItem == null) ? null :  mediaItem.playbackProperties;
        Uri uri = (properties == null) ? null : properties.uri;
        String url = (uri == null) ? null : uri.toString();

        if (url != null)
            sendEvent("url", url, null);
    }

    @Override
    public void onDrmKeysLoaded(EventTime eventTime) { sendEvent("cus", "onDrmKeysLoaded", null); }

    @Override
    public void onDrmKeysRestored(EventTime eventTime) { sendEvent("cus", "onDrmKeysRestored", null); }

    @Override
    public void onDrmKeysRemoved(EventTime eventTime) { sendEvent("cus", "onDrmKeysRemoved", null); }

    @Override
    public void onDrmSessionAcquired(EventTime eventTime) { sendEvent("cus", "onDrmSessionAcquired", null); }

    @Override
    public void onDrmSessionReleased(EventTime eventTime) { sendEvent("cus", "onDrmSessionReleased", null); }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) { sendEvent("dvf", droppedFrames, null); }

    /**
     * Stops only the keep-alive; later callbacks still send events.
     */
    @Override
    public void onPlayerReleased(EventTime eventTime) { _timer.cancel(); }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {}
}
