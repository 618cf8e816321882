/*
 * The program counterpart of the channel callback: it takes a program's playback lookup result and
 * hands it, together with itself for the activity and program, to a runnable on the UI thread.
 */
package com.garnebex.android

import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.Playback
import com.garnebex.android.models.Program

internal class PlayProgramCallback(val activity: MainTabActivity, val program: Program):
    ((Playback?, GarneBexError?) -> Unit) {
        override fun invoke(playback: Playback?, error: GarneBexError?) {
            activity.runOnUiThread(PlayProgramRunnable(
                    this,
                    error,
                    playback)
            )
        }
}
