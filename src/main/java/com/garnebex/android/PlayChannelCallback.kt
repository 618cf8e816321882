/*
 * Receives a channel's playback lookup result and moves the handling onto the UI thread; the
 * runnable reads the activity and channel back from this callback.
 */
package com.garnebex.android

import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.Channel
import com.garnebex.android.models.Playback

internal class PlayChannelCallback(val activity: MainTabActivity, val channel: Channel) :
    ((Playback?, GarneBexError?) -> Unit) {
    override fun invoke(playback: Playback?, error: GarneBexError?) {
        activity.runOnUiThread(
            PlayChannelRunnable(this, error, playback)
        )
    }
}
