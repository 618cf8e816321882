// Stand-in for ExoPlayer's cast extension SessionAvailabilityListener (com.google.android.exoplayer2.ext.cast,
// not served at 2.14.2): told when a cast session starts or ends.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
