/*
 * Plays one program full-screen on TV, either as a live channel stream or as a recorded (DVR)
 * stream, based on intent extras. onCreate reads the extras, and setupPlayback then asks
 * MainTabViewModel for playback data. It turns the result into a media source and places a
 * FragmentPlayerTV in videoFragmentTV; any error becomes a toast and a log entry instead. The
 * fragment reference is kept so the back key can stop the player. handleThumbAction and
 * handleRecAction use the injected channel provider to like or unlike the program's channel and to
 * add the program to the DVR list.
 */
package com.garnebex.android.tv.programguidelibrary.tv.player

import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.garnebex.android.API.APIService
import com.garnebex.android.MainTabActivity
import com.garnebex.android.MainTabViewModel
import com.garnebex.android.MainTabViewModelFactory
import com.garnebex.android.R
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.interfaces.LoggerStorageInterface
import com.garnebex.android.models.Program
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SupportPlayerTV : Hilt_SupportPlayerTV() {
    lateinit var viewModel: MainTabViewModel
    /**
     * Read from the SUPPORT_PLAYER_TV_PROGRAM extra. It stays null if the extra is missing or is
     * not a Program, and then no playback is set up and handleRecAction does nothing.
     */
    var program: Program? = null
    /**
     * Selects the DVR or live path in setupPlayback, and is false when the extra is absent.
     */
    var isDVR: Boolean = false

    companion object {
        /**
         * Intent extra keys that callers must use when starting this activity.
         */
        const val SUPPORT_PLAYER_TV_PROGRAM = "SUPPORT_PLAYER_TV_PROGRAM"
        const val SUPPORT_PLAYER_TV_IS_DVR = "SUPPORT_PLAYER_TV_IS_DVR"
    }

    @Inject
    lateinit var channelProvider: ChannelProviderInterface

    @Inject
    lateinit var httpClient: APIService

    @Inject
    lateinit var logger: LoggerStorageInterface

    /**
     * Assigned only after a successful playback fetch, so onBackPressed may find it still null.
     */
    var fragmentPlayer: FragmentPlayerTV? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_player_t_v)

        // The view model must exist before setupPlayback runs, since both playback paths call it.
        viewModel = ViewModelProvider(this, MainTabViewModelFactory(httpClient)).get(MainTabViewModel::class.java)

        program = intent.getParcelableExtra<Parcelable>(SUPPORT_PLAYER_TV_PROGRAM) as? Program
        isDVR = intent.getBooleanExtra(SUPPORT_PLAYER_TV_IS_DVR, false)

        // Must follow the extra reads, because it branches on isDVR and needs program.
        setupPlayback()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        firebaseAnalytics = Firebase.analytics
    }

    private fun setupPlayback() {
        if (isDVR) {
            setupPlaybackDVR()
        } else {
            setupPlaybackLive()
        }
    }

    private fun setupPlaybackLive() {
        program?.let {
            // Live playback needs a channelId, so a program without one sends no request and shows
            // no message.
            program?.channelId?.let { channelId ->
                viewModel.fetchPlaybackForChannel(channelId) { playback, error ->
                    runOnUiThread { // Switch to UI thread for UI updates
                        if (error != null) {
                            // The GEO_BLOCK error code gets a location-specific message, and any
                            // other error gets the generic one.
                            if (error.error == "GEO_BLOCK") {
                                Toast.makeText(this, "Apologies, playback currently not available in yor location", Toast.LENGTH_LONG).show()
                                logger.log("[MainTabActivity]", "Error getting Playback for channel GEO_BLOCK", MainTabActivity::class.java.name)
                            } else {
                                Toast.makeText(this, "Apologies, playback currently not available", Toast.LENGTH_LONG).show()
                                logger.log("[MainTabActivity]", "Error getting Playback for channel", MainTabActivity::class.java.name)
                            }
                        } else {
                            // A null error is treated as meaning playback is present. If
                            // getMediaSource yields null, no fragment is shown.
                            viewModel.getMediaSource(playback!!)?.let { source ->
                                program?.let {
                                    fragmentPlayer = FragmentPlayerTV(source, it).also {
                                        it.isDVR = false

                                        // replace swaps out any fragment already in
                                        // videoFragmentTV rather than stacking a second player.
                                        supportFragmentManager.beginTransaction()
                                            .replace(R.id.videoFragmentTV, it, null)
                                            .commit()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupPlaybackDVR() {
        program?.let {
            // DVR playback is requested with the whole program rather than its channelId, and its
            // result goes through getHLSMediaSource instead of getMediaSource.
            viewModel.fetchPlaybackForDVR(it) { playback, error ->
                runOnUiThread { // Switch to UI thread for UI updates
                    if (error != null) {
                        if (error.error == "GEO_BLOCK") {
                            Toast.makeText(this, "Apologies, playback currently not available in yor location", Toast.LENGTH_LONG).show()
                            logger.log("[MainTabActivity]", "Error getting Playback for channel GEO_BLOCK", MainTabActivity::class.java.name)
                        } else {
                            Toast.makeText(this, "Apologies, playback currently not available", Toast.LENGTH_LONG).show()
                            logger.log("[MainTabActivity]", "Error getting Playback for channel", MainTabActivity::class.java.name)
                        }
                    } else {
                        viewModel.getHLSMediaSource(playback!!)?.let { source ->
                            program?.let {
                                fragmentPlayer = FragmentPlayerTV(source, it).also {
                                    it.isDVR = true

                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.videoFragmentTV, it, null)
                                        .commit()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Stops the player through the fragment's glue before the default back handling runs. If
        // there is no fragment or glue, only the default handling runs.
        fragmentPlayer?.let {
            it.mMediaPlayerGlue?.let { glue ->
                glue.playerAdapter?.stopPlayer()
            }
        }

        super.onBackPressed()
    }

    fun handleThumbAction(like: Boolean) {
        val errorText = if (like) "like" else "unlike"
        // Channels are looked up fresh on each call. When the list comes back null, nothing
        // happens and no toast is shown.
        channelProvider.fetchChannels(false) { list, error ->
            list?.let {
                try {
                    // first throws when no channel identifier equals the program's channelId, and
                    // the catch below turns that into the same failure toast used for a failed
                    // like or unlike.
                    val channel = it.first{ it.identifier == program?.channelId }
                    channelProvider.performLikeDislike(like, channel) { error ->
                        error?.let {
                            runOnUiThread {
                                Toast.makeText(this, "Failed to $errorText channel", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        Toast.makeText(this, "Failed to $errorText channel", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
    fun handleRecAction() {
        program?.let { program ->
            channelProvider.fetchDVRList(true) { list, error ->
                list?.let {
                    // An entry counts as already recorded only when title, startTime, endTime and
                    // channelId all match, so the same title on the same channel at a different
                    // startTime is inserted. this.program is used because it refers to the list
                    // element here.
                    if (it.any { it.title == this.program!!.title && it.startTime == this.program!!.startTime && it.endTime == this.program!!.endTime && it.channelId == this.program!!.channelId} ) {
                        runOnUiThread {
                            Toast.makeText(this, "Program already added to DVR!", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        // A null error from insertDVR means success. Each toast goes through
                        // runOnUiThread so it shows on the UI thread whatever thread the callback
                        // uses.
                        channelProvider.insertDVR(program) { error ->
                            if (error == null) {
                                runOnUiThread {
                                    Toast.makeText(this, "Program added to DVR!", Toast.LENGTH_LONG).show()
                                }
                            } else {
                                runOnUiThread {
                                    Toast.makeText(this, "Failed to record program", Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
