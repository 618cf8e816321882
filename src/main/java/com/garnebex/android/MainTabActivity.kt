/*
 * Runs the main screen: a bottom tab bar swaps four fragments under a shared video container, and
 * the container plays live channels or DVR programs. Tapping a channel or a program swaps in a new
 * player layout and shows a spinner. The view model then fetches playback and hands it to a
 * callback, and setupPlayer builds a new ExoPlayer for each item. Screen rotation and
 * picture-in-picture resize the video and hide the tab bar. A cast session pauses local playback,
 * a billing update restarts the app from Splash, and a rightward swipe over playing video opens
 * the current stream's button link in a web view.
 */
package com.garnebex.android

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MotionEventCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import com.garnebex.android.API.APIService
import com.garnebex.android.Cast.CastPlayerSessionAvailabilityListener
import com.garnebex.android.DVR.DVRFragment
import com.garnebex.android.brtsdk.BRTPlayerTracker
import com.garnebex.android.interfaces.BillingClientInterface
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.interfaces.LoggerStorageInterface
import com.garnebex.android.interfaces.LoginManagerInterface
import com.garnebex.android.libraries.StandardSecureStorage
import com.garnebex.android.login.LoginActivity
import com.garnebex.android.models.AccountTrialResponseEntity
import com.garnebex.android.models.Channel
import com.garnebex.android.models.Playback
import com.garnebex.android.models.Program
import com.garnebex.android.models.TabBarButton
import com.garnebex.android.purchases.PurchasesFragment
import com.garnebex.android.settings.SettingsFragment
import com.garnebex.android.settings.WebViewActivity
import com.garnebex.android.splash.Splash
import com.garnebex.android.ui.main.liveTV.LiveTVFragment
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_main_tabbar.*
import javax.inject.Inject

@AndroidEntryPoint
class MainTabActivity: Hilt_MainTabActivity() {

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * True while a finger is down or moving, false after ACTION_UP; onTouchEvent only tracks swipe
     * positions while this is true.
     */
    private var continuousTouch: Boolean = false
    /**
     * Link taken from the first meta button of the current playback; null turns the swipe gesture
     * off.
     */
    private var swipeURL: String? = null

    @Inject lateinit var httpClient: APIService
    @Inject lateinit var loginManager: LoginManagerInterface
    @Inject lateinit var channelProvider: ChannelProviderInterface
    @Inject lateinit var billingClientManager: BillingClientInterface
    @Inject lateinit var logger: LoggerStorageInterface

    /**
     * Each fragment is created once and kept for the life of the activity, so every tab tap
     * re-attaches the same instance.
     */
    private val liveTVFragment = LiveTVFragment()
    private val dvrFragment = DVRFragment()
    internal val purchasesFragment = PurchasesFragment()
    private val settingsFragment = SettingsFragment()

    internal lateinit var viewModel: MainTabViewModel
    internal var liveTVButton: TabBarButton? = null
    internal var dvrButton: TabBarButton? = null
    internal var subsButton: TabBarButton? = null
    internal var settingsButton: TabBarButton? = null

    /**
     * Null until setupPlayer first runs; each new playback replaces it with a new instance.
     */
    var player: SimpleExoPlayer? = null
    var playerLayout: View? = null
    /**
     * Holds only the most recently created tracker, which is the one onStop removes.
     */
    var analyticsListener: BRTPlayerTracker? = null
    /**
     * One-shot flag: the first STATE_READY after it is set seeks to position 0, then clears it.
     */
    internal var isDvrFirstTime: Boolean = false

    internal lateinit var castPlayer: CastPlayer
    var mCastContext: CastContext? = null
    var mediaRouteButton: MediaRouteButton? = null
    internal lateinit var castPlayerListener: CastPlayerSessionAvailabilityListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated first, because the tab bar, cast and video code below reach
        // its views through synthetic properties.
        setContentView(R.layout.activity_main_tabbar)

        val factory = MainTabViewModelFactory(httpClient)
        viewModel = ViewModelProvider(this, factory).get(MainTabViewModel::class.java)

        // Builds the tabs and the first player layout. It must run after viewModel is assigned,
        // because the click handlers it installs read viewModel.
        setUpTabBar()
        getAccountTrial()
        viewModel.setupFCMMessaging()
        setupCast()

        // Keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        firebaseAnalytics = Firebase.analytics

        //Video view container
        val lay = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        // With width MATCH_PARENT and height 0, the ratio sets the height from the width: on a
        // 1080 px wide screen the container is about 608 px tall.
        lay.dimensionRatio = "16:9"
        video_view_container.layoutParams = lay
        hideTabBarButtons(false)
        val constraintLayout = tabbar_fragment_container
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        // Clearing the bottom constraint lets the ratio decide the height instead of stretching
        // the container to the parent's bottom. This is the same portrait setup that
        // onConfigurationChanged reapplies.
        constraintSet.clear(R.id.video_view_container, ConstraintSet.BOTTOM)
        constraintSet.applyTo(constraintLayout)
    }

    override fun onResume() {
        super.onResume()
        // Lets the swipe gesture open the web view again after the user returns from it.
        swiped = false
        // Set on every resume, so the billing manager holds this screen's listener whenever it is
        // in the foreground.
        billingClientManager.setBillingListener(object : BillingClientInterface.Listener {
            override fun purchaseUpdated() {
                val intent = Intent(applicationContext, Splash::class.java)

                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Splash
                // starts alone. The two extras below tell Splash why it was started.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("SPLASH_RENEWING", true)
                intent.putExtra("EXIT", true)
                startActivity(intent)
            }
        })
    }
    override fun onStop() {
        super.onStop()

        // Detaches the tracker and halts playback when the screen is no longer visible. The player
        // itself is kept, so it is released only in onDestroy or by the next setupPlayer.
        analyticsListener?.let { player?.removeAnalyticsListener(it) }
        player?.stop()
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The players and the cast listener go with the screen; the shared cast context outlives it.
        player?.release()
        // The session listener is cleared before release so the cast player keeps no reference to
        // this activity.
        castPlayer.setSessionAvailabilityListener(null)
        castPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // In picture-in-picture the window shows only the video, so the tab buttons and the
        // fragment area are hidden.
        if (isInPictureInPictureMode) {
            hideTabBarButtons(true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            val orientation = newConfig.orientation
            // Any orientation other than portrait, including undefined, takes the full-screen
            // landscape branch below.
            val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
            //Configure UI
            if (isPortrait) {
                //Video view container
                val lay = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
                lay.dimensionRatio = "16:9"
                video_view_container.layoutParams = lay
                // Portrait restores the 16:9 layout from onCreate and shows the tab bar again.
                hideTabBarButtons(false)
                val constraintLayout = tabbar_fragment_container
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)
                constraintSet.clear(R.id.video_view_container, ConstraintSet.BOTTOM)
                constraintSet.applyTo(constraintLayout)

                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                //Video view container
                hideTabBarButtons(true)
                // Landscape fills the parent and pins the container's bottom to the parent's
                // bottom, with the tab bar and fragments hidden and the window full screen.
                video_view_container.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                val constraintLayout = tabbar_fragment_container
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)
                constraintSet.connect(R.id.video_view_container, ConstraintSet.BOTTOM, R.id.tabbar_fragment_container, ConstraintSet.BOTTOM)
                constraintSet.applyTo(constraintLayout)
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            configurePlayerView(isPortrait)
        } catch (e: Exception) {
            // Any layout failure is only logged, so the screen keeps whatever layout it had when
            // the failure happened.
            logger.log("[MainTabActivity]", "Error onConfigurationChanged", MainTabActivity::class.java.name)
        }
    }

    private fun setUpTabBar() {
        window.statusBarColor = Color.BLACK

        // Each tab pairs its icon view and label with two drawables and the fragment it shows.
        liveTVButton = TabBarButton(
            tabbar_livetv_button, tabbar_livetv_textview, R.drawable.tvshow96, R.drawable.tvshow96_outline, liveTVFragment
        )
        dvrButton = TabBarButton(
            tabbar_dvr_button, tabbar_dvr_textview, R.drawable.cloud_filled_24, R.drawable.baseline_cloud_queue_black_24, dvrFragment
        )
        subsButton = TabBarButton(
            tabbar_subs_button, tabbar_subs_textview, R.drawable.baseline_add_circle_24, R.drawable.baseline_add_circle_outline_black_24, purchasesFragment
        )
        settingsButton = TabBarButton(
            tabbar_settings_button, tabbar_settings_textview, R.drawable.baseline_person_24, R.drawable.baseline_person_outline_black_24, settingsFragment
        )

        // Live TV is the starting tab, and a normal live player layout is put in place before any
        // channel is picked.
        supportFragmentManager.beginTransaction().replace(R.id.tabbar_subfragment_container, liveTVFragment).commit()
        inflatePlayer(false)
        video_view_container.visibility = View.VISIBLE

        tabbar_livetv_hitbox.setOnClickListener {
            // The tapped button goes first and the other three go in a list, so the view model can
            // set the states of all four tabs in one call.
            viewModel.setupTabBarButtonStates(liveTVButton!!, arrayListOf(dvrButton!!, subsButton!!, settingsButton!!))
            supportFragmentManager.beginTransaction().replace(R.id.tabbar_subfragment_container, liveTVFragment).commit()
            video_view_container.visibility = View.VISIBLE
            // Returning to Live TV restarts the last channel played, if there was one.
            val channel = viewModel.currentChannel
            if (channel != null) {
                playChannel(channel)
            }
            liveTVFragment.scrollToTop()
        }
        tabbar_dvr_hitbox.setOnClickListener {
            // The DVR tab keeps the video area visible but starts nothing; playback begins only
            // when handleDVRClick is called.
            viewModel.setupTabBarButtonStates(dvrButton!!, arrayListOf(liveTVButton!!, subsButton!!, settingsButton!!))
            supportFragmentManager.beginTransaction().replace(R.id.tabbar_subfragment_container, dvrFragment).commit()
            video_view_container.visibility = View.VISIBLE
        }
        tabbar_subs_hitbox.setOnClickListener {
            viewModel.setupTabBarButtonStates(subsButton!!, arrayListOf(liveTVButton!!, dvrButton!!, settingsButton!!))
            supportFragmentManager.beginTransaction().replace(R.id.tabbar_subfragment_container, purchasesFragment).commit()
            // Tabs without video stop playback and hide the container. The player object stays, so
            // Live TV can reuse it through playChannel.
            player?.stop()
            video_view_container.visibility = View.GONE
        }
        tabbar_settings_hitbox.setOnClickListener {
            viewModel.setupTabBarButtonStates(settingsButton!!, arrayListOf(liveTVButton!!, subsButton!!, dvrButton!!))
            supportFragmentManager.beginTransaction().replace(R.id.tabbar_subfragment_container, settingsFragment).commit()
            player?.stop()
            video_view_container.visibility = View.GONE
        }
    }

    /**
     * Entry point for a channel tap. It swaps in a fresh live layout, records the selection, shows
     * the spinner and starts the playback fetch.
     */
    fun handleChannelClick(channel: Channel) {
        inflatePlayer(false)
        channelProvider.selectedChannel = channel
        liveTVFragment.setupCurrentlyPlayingUI(channel)
        // Runs after inflatePlayer because it looks up views inside the new playerLayout.
        showPlayerLoadingState()
        playChannel(channel)
        if (channel.currentProgram() != null) {
            // Builds the label from the current program's title and the channel identifier, for
            // example a program "News" on channel "ch1" shows "News - ch1".
            findViewById<TextView?>(R.id.livetv_playbackcontrols_programname_textview)?.text = "${channel.currentProgram()?.title} - ${channel.identifier}"
        }
    }

    private fun playChannel(channel: Channel) {
        // stop(true) also resets the player, so the old stream does not keep playing or hold its
        // position while the new playback is fetched.
        player?.stop(true)
        // Stored so the Live TV tab can replay this channel later.
        viewModel.currentChannel = channel
        // The fetch result goes to a callback that holds this activity and the channel, which lets
        // setupPlayer run once the playback arrives.
        viewModel.fetchPlaybackForChannel(channel.identifier, PlayChannelCallback(this, channel))
    }

    fun handleDVRClick(program: Program) {
        // Passing true inflates the DVR variant of the player layout.
        inflatePlayer(true)
        showPlayerLoadingState()
        playProgram(program)
    }

    private fun playProgram(program: Program) {
        player?.stop(true)
        // Clearing the selection marks that no live channel is current while a recording plays.
        channelProvider.selectedChannel = null
        viewModel.fetchPlaybackForDVR(program, PlayProgramCallback(this, program))
    }

    /**
     * Called once a playback fetch succeeds. It swaps the old player for a new one and wires in
     * analytics, the media source, the view and the state listener.
     */
    internal fun setupPlayer(mediaSource: MediaSource, channel: Channel?, dvrProgram: Program?) {
        // The previous player is released, so its decoders, threads and trackers go with it.
        player?.release()
        player = SimpleExoPlayer.Builder(this).build()
        // A channel uses its own identifier and a DVR program uses its channelId. If both are
        // null, the new player is built but never prepared or attached to a view.
        val contentKey = channel?.identifier ?: dvrProgram?.channelId
        contentKey?.let { key ->
            setupAnalyticsListener(key)
            player?.let {
                // The auth token comes from the view model's storage and is read fresh for each
                // new player.
                it.addAnalyticsListener(BRTPlayerTracker(viewModel.storage.fetchString(viewModel.storage.authTokenKey), ContentMap(key)))
                it.setMediaSource(mediaSource)
                it.prepare()
                // Playback starts as soon as prepare has buffered enough, and the spinner is
                // hidden right away.
                it.playWhenReady = true
                playerLayout?.findViewById<PlayerView?>(R.id.video_view)?.player = it
                playerLayout?.findViewById<ProgressBar>(R.id.player_spinner_progressbar)?.visibility = View.GONE
                // Keeps the overlay in step with playback: STATE_READY hides the spinner and
                // status text, and STATE_BUFFERING shows the spinner.
                it.addListener(object : Player.EventListener {

                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        try {
                            val videoViewContainer = video_view_container
                            // The callback can arrive after the view is gone, so it returns early
                            // instead of touching missing views.
                            if (videoViewContainer == null) {
                                return
                            }
                            if (playbackState == Player.STATE_READY) {
                                if (isDvrFirstTime) {
                                    //Start DVR playback from the beginning
                                    isDvrFirstTime = false
                                    player!!.seekTo(0L)
                                }
                                // A session is set up on every STATE_READY with the current
                                // player, not only on the first.
                                viewModel.setupSession(player, this@MainTabActivity)
                                // Controls stay hidden in picture-in-picture, where they cannot be
                                // used.
                                playerLayout?.findViewById<PlayerView>(R.id.video_view)?.useController = !isInPictureInPictureMode
                                playerLayout?.findViewById<TextView>(R.id.player_statustextview)?.visibility = View.GONE
                                playerLayout?.findViewById<ProgressBar>(R.id.player_spinner_progressbar)?.visibility = View.GONE
                            } else if (playbackState == Player.STATE_BUFFERING) {
                                playerLayout?.findViewById<ProgressBar>(R.id.player_spinner_progressbar)?.visibility = View.VISIBLE
                            }
                            //Keep the screen on during playback
                            val haveResumedPlayback = playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && playWhenReady
                            // The screen stays awake only in BUFFERING or READY with playWhenReady
                            // set. For example, a pause, the IDLE state or the ENDED state lets
                            // the screen turn off.
                            video_view_container.findViewById<PlayerView>(R.id.video_view).keepScreenOn = haveResumedPlayback
                        } catch (e: Exception) {
                            val error = "Exception setupPlayer: ${e.message}"
                                logger.log("[MainTabActivity]", error, MainTabActivity::class.java.name )
                        }
                    }

                    override fun onPlayerError(error: ExoPlaybackException) {

                        var statusMessage = ""
                        // Maps the error type to a message: TYPE_UNEXPECTED and TYPE_SOURCE get
                        // their own messages, and every other type gets the generic "unavailable"
                        // message.
                        if (error.type == ExoPlaybackException.TYPE_UNEXPECTED) {

                            statusMessage = "Apologies, we've run into an issue while retrieving this stream. Please try again later..."

                        } else if (error.type == ExoPlaybackException.TYPE_SOURCE) {

                            statusMessage = "Apologies, we're running behind on this stream. Please try again later"

                        } else {

                            statusMessage = "Apologies, this stream is currently unavailable. Please try again later."

                        }

                        video_view_container.findViewById<TextView>(R.id.player_statustextview).text = statusMessage
                        video_view_container.findViewById<ProgressBar>(R.id.player_spinner_progressbar).visibility = View.GONE
                        video_view_container.findViewById<TextView>(R.id.player_statustextview).visibility = View.VISIBLE
                        // The status message replaces the spinner, and controls are turned off
                        // because there is nothing to control.
                        video_view_container.findViewById<PlayerView>(R.id.video_view).useController = false
                    }
                })
            }
        }
    }

    private fun configurePlayerView(isPortrait: Boolean) {
        val playerView = findViewById<PlayerView>(R.id.video_view)
        val params : ConstraintLayout.LayoutParams? = playerView.layoutParams as? ConstraintLayout.LayoutParams
        if (isPortrait) {
            // "h,16:9" fits the height to the width in portrait. The empty ratio in landscape
            // removes the constraint so the view can fill the screen.
            params?.dimensionRatio = "h,16:9"
        } else {
            params?.dimensionRatio = ""
        }
    }

    /**
     * true hides the tab buttons and the fragment area for full-screen video; false shows both
     * again.
     */
    private fun hideTabBarButtons(state: Boolean) {
        if (state) {
            tabbar_subfragment_container.visibility = View.GONE
            tabbar_buttons_container.visibility = View.GONE
        } else {
            tabbar_buttons_container.visibility = View.VISIBLE
            tabbar_subfragment_container.visibility = View.VISIBLE
        }
    }

    /**
     * Hides controls and the status text and shows the spinner until setupPlayer or onPlayerError
     * changes them. Every lookup is null-safe, so this does nothing if no layout has been
     * inflated.
     */
    private fun showPlayerLoadingState() {
        playerLayout?.findViewById<PlayerView?>(R.id.video_view)?.useController = false
        playerLayout?.findViewById<TextView>(R.id.player_statustextview)?.visibility = View.GONE
        playerLayout?.findViewById<ProgressBar>(R.id.player_spinner_progressbar)?.visibility = View.VISIBLE
    }

    /**
     * Creates the tracker for the current player. A failing token read ends this silently, and a
     * null token also leaves no tracker.
     */
    private fun setupAnalyticsListener(contentKey: String) {
        val token: String?
        try {
            token = StandardSecureStorage.fetchString(StandardSecureStorage.authTokenKey)
        } catch (e: Exception) {
            return
        }
        token?.let {
            // Overwrites analyticsListener, so any earlier tracker is no longer tracked by this
            // field.
            analyticsListener = BRTPlayerTracker(token, hashMapOf("content" to contentKey)) //Create analytics listener
            analyticsListener?.let { player?.addAnalyticsListener(it) }
        }
    }

    private fun inflatePlayer(isDVR: Boolean) {
        //Remove all views from the video view container
        video_view_container.removeAllViews()
        // Each call drops the previous layout first, so the container only ever holds one player
        // layout.
        val layoutID = if (isDVR) R.layout.dvr_player_container else R.layout.player_container
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent so it can be added to the container below with the container's
        // own layout params.
        playerLayout = inflater.inflate(layoutID, null /* root */)
        // A tap on the video shows or hides the cast route bar depending on whether the player
        // controller is visible.
        playerLayout!!.findViewById<PlayerView>(R.id.video_view).setOnClickListener {
            val playerView = playerLayout!!.findViewById<PlayerView>(R.id.video_view)
            val mediaRouteContainer = findViewById<LinearLayout>(R.id.media_route_container)
            if (playerView.isControllerVisible) {
                mediaRouteContainer.visibility = View.GONE
            } else {
                mediaRouteContainer.visibility = View.VISIBLE
            }
        }
        video_view_container.addView(playerLayout)
    }

    fun showLogIn() {
        startActivity(Intent(this, LoginActivity::class.java))
        // finish removes this screen so Back from login does not return to it.
        finish()
    }

    internal fun showAlertBuySub() {
        // runOnUiThread lets fetch callbacks call this from a background thread.
        runOnUiThread(ShowAlertBuySubRunnable(this))
    }

    internal fun showAlertGeoBlock() {
        runOnUiThread(object: Runnable {
            override fun run() {
                // The same thread hand-off as showAlertBuySub. The OK button's handling lives in
                // GeoBlockClickListener.
                AlertDialog.Builder(this@MainTabActivity).setTitle("Content not available in your location")
                    .setPositiveButton("OK", GeoBlockClickListener).show()
            }
        })
    }

    private fun getAccountTrial() {
        // Runs once from onCreate, and the callback decides whether showTrialStatus is called.
        channelProvider.accountTrial(AccountTrialCallback(this))
    }

    internal fun showTrialStatus(accountTrial: AccountTrialResponseEntity) {
        runOnUiThread(object : Runnable {
            override fun run() {
                // An active trial and an ended trial each get their own message and their own OK
                // handler.
                if (accountTrial.active) {
                    AlertDialog.Builder(this@MainTabActivity).setTitle("Account Trial: ${accountTrial.title}")
                        .setMessage("You account are on trial!")
                        .setPositiveButton("OK", TrialActiveClickListener).show()
                } else {
                    AlertDialog.Builder(this@MainTabActivity).setTitle("Account Trial: ${accountTrial.title}")
                        .setMessage("Your trial has finished! To continue watching, subscribe to a package")
                        .setPositiveButton("OK", TrialEndedClickListener).show()
                }
            }
        })
    }

    internal fun setUpMetaButtons(playback: Playback) {
        // Both buttons read the first meta entry of the playback that was fetched for the current
        // stream.
        setupCallButton(playback)
        setupBuyNowButton(playback)
    }

    private fun setupCallButton(playback: Playback) {
        val buttons = playback.meta.firstOrNull()?.content?.buttons
        // The call button needs at least two buttons, and it dials the second button's onClick
        // value.
        if (buttons != null && buttons.size >1) {
            val phoneURL: String? = buttons.getOrNull(1)?.onClick
            findViewById<ImageButton>(R.id.livetv_playbackcontrols_call_button).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.livetv_playbackcontrols_call_button).setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                // The value is put after the tel: scheme, for example "12345" becomes "tel:12345",
                // which opens the dialer without placing the call.
                intent.data = Uri.parse("tel:$phoneURL")
                startActivity(intent)
            }
        } else {
            findViewById<ImageButton>(R.id.livetv_playbackcontrols_call_button).visibility = View.GONE
        }
    }

    private fun setupBuyNowButton(playback: Playback) {
        // With no meta or no content, the shop button is hidden and the swipe is turned off, and
        // the same happens below for an empty button list.
        if (playback.meta.isEmpty() || playback.meta.first().content == null) {
            findViewById<ImageButton>(R.id.livetv_playbackcontrols_shop_button).visibility = View.GONE
            swipeURL = null
            return
        } else {
            (playback.meta.first().content?.buttons)?.let {
                if (it.isEmpty()) {
                    findViewById<ImageButton>(R.id.livetv_playbackcontrols_shop_button).visibility = View.GONE
                    swipeURL = null
                    return
                }
            }
        }
        // Only the first button's onClick becomes the swipe target, and that button also shows the
        // shop icon.
        swipeURL = playback.meta.first().content?.buttons?.first()?.onClick
        findViewById<ImageButton>(R.id.livetv_playbackcontrols_shop_button).visibility = View.VISIBLE

    }

    private fun rightSwipe() {
        // Opens at most one web view per resume: swiped stays true until onResume resets it.
        if (swipeURL == null || swiped) { return }
        swiped = true
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", swipeURL)
        startActivity(intent)
    }

    private fun setupCast() {
        mediaRouteButton = this.findViewById(R.id.media_route_button)
        CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton!!)
        // The shared cast context must exist before the CastPlayer is built from it.
        mCastContext = CastContext.getSharedInstance()
        castPlayer = CastPlayer(mCastContext!!)
        castPlayerListener = CastPlayerSessionAvailabilityListener(this, castPlayer)
        // When a cast session becomes available, local playback is paused so the two do not play
        // at the same time.
        castPlayerListener.availableListener = {
            player?.pause()
        }
        castPlayer.setSessionAvailabilityListener(castPlayerListener)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Picture-in-picture is tried only while a video is playing and on Android O or later,
        // where PictureInPictureParams exists.
        if (player?.isPlaying == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params = PictureInPictureParams.Builder()
            runOnUiThread(object: Runnable {
                override fun run() {
                    // The state is checked again inside the runnable, and entering
                    // picture-in-picture is skipped unless the activity is still resumed.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        try {
                            enterPictureInPictureMode(params.build())
                        } catch (e: Exception) {
                            print("Error PiP")
                        }
                    }
                }
            })
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The activity receives only touches that no view consumed. DOWN and MOVE mark a touch in
        // progress, and UP ends it.
        when (MotionEventCompat.getActionMasked(event)) {

            MotionEvent.ACTION_DOWN -> {
                continuousTouch = true
            }

            MotionEvent.ACTION_UP -> {
                continuousTouch = false

            }

            MotionEvent.ACTION_MOVE -> {
                continuousTouch = true
            }
        }

        // Swipe tracking only runs while video is playing, and a lifted finger clears both
        // positions.
        if (player?.isPlaying == true) {
            if (continuousTouch) {
                // The first sample sets firstX and every later sample overwrites secondX. For
                // example, DOWN at x=100 and then MOVE at x=250 gives 250 > 100, which triggers
                // rightSwipe. A touch at x=0 cannot be the start, because 0 means unset.
                if (firstX > 0) {
                    this.secondX = event?.rawX ?: 0F
                } else {
                    this.firstX = event?.rawX ?: 0F
                }
            } else {
                this.firstX = 0F
                this.secondX = 0F
            }

            // Only a rightward move counts as a swipe; a leftward move leaves secondX below firstX
            // and does nothing.
            if (continuousTouch) {
                if (firstX != 0F && secondX != 0F) {
                    if (secondX > firstX) {
                        rightSwipe()
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the swipe check never blocks other touch
        // handling.
        return false
    }

    /**
     * 0 means no sample yet. firstX is the start of the current touch and secondX is its latest
     * position.
     */
    private var firstX = 0F
    private var secondX = 0F
    private var swiped = false
}
