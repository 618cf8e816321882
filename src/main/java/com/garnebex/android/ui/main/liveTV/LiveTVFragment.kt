/*
 * Shows the live TV channel list with a search header, a currently-playing panel and DVR dialogs,
 * and keeps them up to date. Channels come from the injected channel provider (or from the view
 * model on swipe-to-refresh) and are shown in one Groupie Section whose header is the search row,
 * so channel i sits at adapter position i + 1. The provider's selected channel drives the
 * currently-playing panel, whose title and like counts pass through view-model LiveData to the
 * observed text views. onViewCreated creates the view model before anything uses it, then starts a
 * 60-second list rebind on a Timer thread and a one-second progress loop on the main handler;
 * onDestroyView stops both. Program clicks, the record button and likes go through the view model,
 * and results come back as dialogs, toasts and list rebinds on the UI thread.
 */
package com.garnebex.android.ui.main.liveTV

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garnebex.android.API.APIService
import com.garnebex.android.API.ImageProvider
import com.garnebex.android.MainTabActivity
import com.garnebex.android.R
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.interfaces.LoggerStorageInterface
import com.garnebex.android.interfaces.LoginManagerInterface
import com.garnebex.android.models.Channel
import com.garnebex.android.models.ChannelItem
import com.garnebex.android.models.Program
import com.garnebex.android.models.RowSearchItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

import dagger.hilt.android.AndroidEntryPoint

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

/**
 * Hilt injects the four providers below before the fragment's lifecycle methods run, so
 * onViewCreated can pass them to the view-model factory and use them directly.
 */
@AndroidEntryPoint
class LiveTVFragment : Hilt_LiveTVFragment() {

    @Inject
    lateinit var channelProvider: ChannelProviderInterface

    @Inject
    lateinit var loginManager: LoginManagerInterface

    @Inject
    lateinit var httpClient: APIService

    @Inject
    lateinit var logger: LoggerStorageInterface

    /**
     * Read only in onResume: while it is true, every resume rebinds the whole list.
     */
    var shouldNotifyDataSetChanges = false

    // The list and play-progress refreshes run while the view exists (see onDestroyView).
    private var listRefreshTimer: Timer? = null
    /**
     * Bound to the main looper, so the progress loop it runs may touch views directly;
     * onDestroyView clears every pending message on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var viewModel: LiveTVViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.livetv_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, so it is reused across view recreations; the
        // factory receives the injected channel provider and login manager.
        viewModel = ViewModelProvider(this, LiveTVViewModelFactory(channelProvider, loginManager))
                .get(LiveTVViewModel::class.java)


        // Only setup adapter if it hasn't been done already
        if (requireView().findViewById<RecyclerView>(R.id.livetv_recyclerview).adapter == null) { setupAdapter() }

        // Runs on every view creation; the matching cancel in onDestroyView keeps at most one
        // timer and one progress loop alive per view.
        setupPeriodicRefresh()
        setupCurrentlyPlayingControls()

        // Observers are attached after the panel has set title and counts; LiveData passes its
        // latest value to a new active observer, so those values still reach the text views.
        setupObservers()

        // A forced fetch on every view creation. A null result leaves the list and progress bar as
        // they were, and the error is not shown.
        channelProvider.fetchChannels(force = true) { channels, error ->
            if(channels != null) {
                refreshListElements(channels)
            }
        }
    }

    /**
     * A cancelled Timer cannot be rescheduled, which is why setupListRefresh builds a new one each
     * time. Removing all handler messages stops the self-reposting progress runnable; without it,
     * the loop would keep posting itself after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        listRefreshTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // notifyDataSetChanged rebinds every row from its current Channel objects, so changes made
        // to those objects elsewhere (such as favourites) appear without a refetch.
        if (shouldNotifyDataSetChanges) {
            // Update liked content
            requireView().findViewById<RecyclerView>(R.id.livetv_recyclerview).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Position 0 is the search header, so this scrolls back to the search field. A view that is not
     * created yet (the tab is still being shown) has nothing to scroll.
     */
    fun scrollToTop() {
        // The nullable view is checked first because requireView throws when there is no view.
        if (view?.findViewById<RecyclerView>(R.id.livetv_recyclerview) != null) {
            requireView().findViewById<RecyclerView>(R.id.livetv_recyclerview).smoothScrollToPosition(0)
        }
    }

    /**
     * These are two independent cycles: the list timer (60 s, background thread) and the
     * play-progress loop (1 s, main thread).
     */
    private fun setupPeriodicRefresh() {
        setupListRefresh()
        setupPlayProgressRefresh()
    }

    private fun setupListRefresh() {
        // Manual refresh goes through the view model rather than the provider. Only a non-null
        // result reaches refreshListElements, which is where the spinner is turned off.
        requireView().  findViewById<SwipeRefreshLayout>(R.id.livetv_swiperefreshlayout).setOnRefreshListener {
           viewModel.fetchChannels { channels, error ->
                if(channels != null) {
                    refreshListElements(channels)
                }
            }
        }

        // A Timer callback runs on its own background thread, so refreshList must post the adapter
        // work to the UI thread.
        listRefreshTimer = Timer()
        // The first run comes 60 000 ms after scheduling and then every 60 000 ms. It refetches
        // nothing and only rebinds the items already in the section.
        listRefreshTimer?.scheduleAtFixedRate(object: TimerTask() {
            override fun run() {
                refreshList()
            }
        }, 60_000, 60_000)
    }

    //
    // UI helpers
    //
    fun refreshList() {
        // This may be called from the timer thread. Adapter updates are posted to the UI thread,
        // and nothing happens when the fragment has no activity or no view.
        if (view?.findViewById<RecyclerView>(R.id.livetv_recyclerview) == null) { return }
        // The view is looked up again inside the posted block because it may have been destroyed
        // between the check above and the time the block runs.
        activity?.runOnUiThread {
            view?.findViewById<RecyclerView>(R.id.livetv_recyclerview)?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Used after each fetch: it sets the loading indicators, then replaces the section's items
     * with the given channels.
     */
    internal fun refreshListElements(channels: List<Channel>) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.livetv_swiperefreshlayout) == null) { return }

        // An empty result counts as still loading, so the progress bar is shown.
        if (channels.isEmpty()) {
            requireView().findViewById<ProgressBar>(R.id.channels_progressbar)
                ?.visibility = View.VISIBLE
        }

        // The swipe spinner stops whether or not the list is empty.
        requireView().findViewById<SwipeRefreshLayout>(R.id.livetv_swiperefreshlayout).isRefreshing = false
        // An empty list keeps the loading state.
        if (channels.isNotEmpty()) requireView().findViewById<ProgressBar>(R.id.channels_progressbar).visibility = View.INVISIBLE

        // This replaces the section's contents; the search header is kept.
        setupChannels(channels)
    }

    /**
     * Builds the one-Section adapter. setupChannels reads getGroup(0) as this Section, and the
     * header is adapter position 0, which is why scroll positions add 1.
     */
    private fun setupAdapter() {
        val adapter = GroupAdapter<GroupieViewHolder>()

        val section = Section()
        // The search row calls back with its Editable, which handleChannelsSearch turns into a
        // filter.
        section.setHeader(RowSearchItem { handleChannelsSearch(it) })

        adapter.add(section)

        requireView().findViewById<RecyclerView>(R.id.livetv_recyclerview).adapter = adapter
    }

    /**
     * Every call forces a fresh fetch and filters the result. Matching is a case-insensitive
     * substring test on identifier, name or description; for example, query "new" matches a
     * channel named "Good News". An empty query restores the full list. A null or empty fetch
     * leaves the list unchanged.
     */
    private fun handleChannelsSearch(editable: Editable) {
        channelProvider.fetchChannels(force = true) { channels, error ->
            if(channels != null && channels.isNotEmpty()) {
                val query = editable.toString()
                if (query.isEmpty()) {
                    setupChannels(channels)
                } else {
                    val filteredChannels = channels.filter { channel ->
                        channel.identifier.lowercase().contains(query.lowercase()) || channel.name.lowercase().contains(query.lowercase()) || channel.description.lowercase().contains(query.lowercase())
                    }
                    setupChannels(filteredChannels)
                }
            }
        }
    }

    /**
     * Clears and refills the body of the Section at group 0. If the adapter is not a GroupAdapter,
     * or group 0 is not a Section, the safe casts give null and nothing changes.
     */
    private fun setupChannels(channels: List<Channel>) {
        if (requireView().findViewById<RecyclerView>(R.id.livetv_recyclerview) == null) { return }

        // The adapter is created here on demand, so a fetch that completes before setupAdapter has
        // run still has somewhere to put its items.
        if (requireView().findViewById<RecyclerView>(R.id.livetv_recyclerview).adapter == null) { setupAdapter() }

        val adapter = requireView().findViewById<RecyclerView>(R.id.livetv_recyclerview).adapter as? GroupAdapter<*>
        val section = adapter?.getGroup(0) as? Section
        section?.clear()

        // map is used only for its side effect of adding one ChannelItem per channel, in list
        // order.
        channels.map { channel -> section?.add(ChannelItem(channel)) }
    }

    /**
     * Entry point for program taps in the list. Subscribed channels branch on time, and
     * unsubscribed ones show the subscribe alert.
     */
    fun handleProgramClick(channel: Channel, program: Program) {
        if (channel.subscribed) {
            // Current time in epoch milliseconds, as a Double, to compare with the program's start
            // and end.
            val ts = System.currentTimeMillis().toDouble()
            // Watch live video
            if ((ts >= program.startTimeMillis()) && (ts <= program.endTimeMillis())) {
                (activity as? MainTabActivity)?.handleChannelClick(channel)
            } else {
                // Any program not airing right now leads to a DVR dialog. For example, a program
                // from 10:00 to 11:00 tapped at 10:30 plays live, while one tapped at 11:30 or
                // 9:00 opens save or remove. Both bounds are inclusive.
                viewModel.isProgramRecording(program) { isRecording ->
                    if (isRecording == true) {
                        // The check is == true because isRecording may be null; null is treated as
                        // not recording and opens the save dialog.
                        showRemoveDVRAlert(program)
                    } else {
                        showSaveDVRAlert(program)
                    }
                }
            }
        } else {
            showNotSubscribedAlert()
        }
    }

    /**
     * Asks the view model to toggle the favourite, then flips the local flag in the callback so
     * the rows show the new state without a refetch.
     */
    fun handleFavorite(channel: Channel) {
        viewModel.favoriteChannel(channel) {
            // The callback takes no result, so the flag flips every time it runs.
            channel.favourite = !channel.favourite

            // Update liked content
            activity?.runOnUiThread {
                // The rebind is posted to the UI thread because the callback may arrive on another
                // thread.
                requireView().findViewById<RecyclerView>(R.id.livetv_recyclerview).adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Lets list items query recording state through this fragment's view model.
     */
    fun isProgramRecording(program: Program, completion: ((Boolean) -> Unit)) {
        viewModel.isProgramRecording(program, completion)
    }

    /**
     * Fills the currently-playing panel for a channel. The title comes from the first of its
     * current programs, or an empty string when there are none.
     */
    fun setupCurrentlyPlayingUI(channel: Channel) {
        requireView().findViewById<View>(R.id.channels_currentlyplaying_container).visibility = View.VISIBLE
        val programs = channel.findCurrentPrograms()
        // These writes reach the screen through the observers in setupObservers rather than by
        // setting the views directly.
        viewModel.title.value = programs?.first()?.title ?: ""
        // The logo is requested only when the channel has images; a null URL goes to Picasso as a
        // null Uri.
        channel.images?.let {
            val imageURL = channel.lightLogoUrl()
            ImageProvider.picasso.load(imageURL?.let { Uri.parse(it) }).into(requireView().findViewById<ImageView>(R.id.channels_currentlyplaying_imageview))
        }

        val currentProgram = channel.currentProgram()
        // Counts come from currentProgram(), which may differ from the program list used for the
        // title; a missing program shows 0.
        viewModel.currentLikeCount.value = currentProgram?.likes ?: 0
        viewModel.currentDislikeCount.value = currentProgram?.dislikes ?: 0
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and are
     * not stacked when the view is recreated.
     */
    private fun setupObservers() {
        viewModel.title.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.channels_currentlyplaying_textview).text = it
        })
        viewModel.currentLikeCount.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.currentlyplaying_like_count_textview).text = it.toString()
        })
        viewModel.currentDislikeCount.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.currentlyplaying_dislike_count_textview).text = it.toString()
        })

        viewModel.shouldShowLogIn.observe(viewLifecycleOwner, Observer {
            // Only a true value opens log-in; false is ignored.
            if (it) { showLogIn() }
        })
    }

    /**
     * Runs on the main looper every second for the selected channel's current program, until the
     * view is destroyed. The next run is posted before any early return, so the one-second cycle
     * continues even while no channel is selected or no player is shown.
     */
    private fun setupPlayProgressRefresh() {
        // post runs the first iteration as soon as the main looper reaches it; every later run
        // comes from the repost inside.
        handler.post(object : Runnable {
            override fun run() {
                handler.postDelayed(this, 1000)

                // No selected channel means there is nothing to draw until a later tick.
                if (channelProvider.selectedChannel == null) { return }

                val program = channelProvider.selectedChannel?.findCurrentPrograms()?.first() ?: return
                // The progress bars live in the activity's video container, so without a player
                // there is nothing to update.
                if ((activity as? MainTabActivity)?.findViewById<FrameLayout>(R.id.video_view_container) == null) { return }

                // Animate progress up to 100%
                setupPlayerPlaybackProgress(program)

                // If currently recording, set bottom bar color to purple
                viewModel.isProgramRecording(program) { isRecording ->
                    if (isRecording == true) {
                       (activity as? MainTabActivity)?.findViewById<FrameLayout>(R.id.video_view_container)?.findViewById<View>(
                            R.id.current_progressbar)?.setBackgroundResource(R.color.isRecordingPurple)
                    } else {
                        (activity as? MainTabActivity)?.findViewById<FrameLayout>(R.id.video_view_container)?.findViewById<View>(R.id.current_progressbar)?.setBackgroundResource(R.color.trackBlue)
                    }
                }
            }
        })
    }

    /**
     * Turns the program's progress fraction p into layout weights p and 1 − p for the filled and
     * empty bars. For example, p = 0.25 gives weights 0.25 and 0.75, so the two split their row 1
     * : 3.
     */
    internal fun setupPlayerPlaybackProgress(program: Program) {
        val progressPercentage = program.getPlaybackPercentageProgress()

        (activity as? MainTabActivity)?.let {activity ->
            activity.findViewById<FrameLayout>(R.id.video_view_container)?.let { videoView ->
                // Animate progress up to 100%
                videoView.findViewById<View>(R.id.current_progressbar)?.let {
                    val progressParams = it.layoutParams as? LinearLayout.LayoutParams

                    progressParams?.weight = progressPercentage.toFloat()
                    // Assigning layoutParams requests a new layout; changing the weight on the
                    // existing params alone would not redraw the bar.
                    it.layoutParams = progressParams

                    // The empty bar is looked up from the activity again, in the same video
                    // container as the filled bar.
                    val emptyProgressParams = activity.findViewById<FrameLayout>(R.id.video_view_container)?.findViewById<View>(R.id.current_emptyprogressbar)?.layoutParams as? LinearLayout.LayoutParams

                    emptyProgressParams?.weight = (1 - progressPercentage).toFloat()
                    activity.findViewById<FrameLayout>(R.id.video_view_container)?.findViewById<View>(R.id.current_emptyprogressbar)?.layoutParams = emptyProgressParams
                }
            }
        }
    }

    /**
     * Shows or hides the panel according to the selected channel, then wires the like, dislike,
     * logo and record buttons.
     */
    private fun setupCurrentlyPlayingControls() {
        if (channelProvider.selectedChannel != null) {
            setupCurrentlyPlayingUI(channelProvider.selectedChannel!!)
        } else {
            // GONE removes the panel from layout, so the list takes its space.
            requireView().findViewById<View>(R.id.channels_currentlyplaying_container).visibility = View.GONE
        }

        requireView().findViewById<ImageButton>(R.id.currently_playing_likebutton).setOnClickListener {
            handleLike()
        }

        requireView().findViewById<ImageButton>(R.id.currently_playing_dislikebutton).setOnClickListener {
            handleDislike()
        }

        // Tapping the logo scrolls the list to the playing channel.
        requireView().findViewById<ImageView>(R.id.channels_currentlyplaying_imageview).setOnClickListener {
            handleCurrentlyPlayingScrollToChannel()
        }

        setupRecordButton()
    }

    /**
     * On success it adds one to the shown like count and disables the button, so one like is sent
     * per view. A failure shows a toast on the UI thread and is logged.
     */
    private fun handleLike() {
        channelProvider.selectedChannel?.let { channel ->
            viewModel.performLikeDislike(like = true, channel = channel) { error ->
                if (error == null) {
                    // If the count has never been set, it stays null instead of becoming 1.
                    this.viewModel.currentLikeCount.value = this.viewModel.currentLikeCount.value?.plus(1)
                    requireView().findViewById<ImageButton>(R.id.currently_playing_likebutton).isClickable = false
                    return@performLikeDislike
                }

                // Send Failure toast message on main thread
                activity?.runOnUiThread {
                    Toast.makeText(context, "Failed like program.", Toast.LENGTH_LONG).show()
                }

                // Log error
                val errMsg = "Failed to like program with error: ${error.error} ${error.message}"
                logger.log("[LiveTVFragment]", errMsg, LiveTVFragment::class.java.name)
            }
        }
    }

    /**
     * Mirrors handleLike for dislikes, with its own count and button.
     */
    private fun handleDislike() {
        channelProvider.selectedChannel?.let { channel ->
            viewModel.performLikeDislike(like = false, channel = channel) { error ->
                if (error == null) {
                    // A null count stays null, as with likes.
                    this.viewModel.currentDislikeCount.value = this.viewModel.currentDislikeCount.value?.plus(1)
                    requireView().findViewById<ImageButton>(R.id.currently_playing_dislikebutton).isClickable = false
                    return@performLikeDislike
                }

                // Send Failure toast message on main thread
                activity?.runOnUiThread {
                    Toast.makeText(context, "Failed like program.", Toast.LENGTH_LONG).show()
                }

                // Log error
                val errMsg = "Failed to dislike program with error: ${error.error} ${error.message}"
                logger.log("[LiveTVFragment]", errMsg, LiveTVFragment::class.java.name)
            }
        }
    }

    /**
     * Finds the playing channel by identifier in a freshly forced fetch and scrolls to its row.
     */
    private fun handleCurrentlyPlayingScrollToChannel() {
        channelProvider.selectedChannel?.let {selectedChannel ->
            selectedChannel.identifier?.let{ currentChannelId ->
                channelProvider.fetchChannels(force = true) { channels, error ->
                    channels?.let {
                        // Scroll to selected channel in the channels list
                        val channelIndex = channels.map { channel -> channel.identifier }.indexOf(currentChannelId)
                        if ((channelIndex >= 0) && (channelIndex < channels.size)) {
                            // The search header occupies position 0; for example, the third
                            // channel (index 2) is at position 3.
                            requireView().findViewById<RecyclerView>(R.id.livetv_recyclerview).smoothScrollToPosition(channelIndex + 1) // Take into account list header
                        }
                    }
                }
            }
        }
    }

    /**
     * Records or un-records the selected channel's current program. With no channel or no current
     * program, the tap does nothing.
     */
    private fun setupRecordButton() {
        requireView().findViewById<ImageButton>(R.id.currently_playing_recordbutton).setOnClickListener {
            channelProvider.selectedChannel?.currentProgram()?.let { program ->
                viewModel.isProgramRecording(program) { isRecording ->
                    // Show Remove from DVR alert
                    if (isRecording == true) {
                        showRemoveDVRAlert(program)
                    } else {
                        showSaveDVRAlert(program)
                    }
                }
            }
        }
    }

    /**
     * The dialog uses the activity as its context. Remove calls removeDVR, and the negative button
     * only dismisses.
     */
    internal fun showRemoveDVRAlert(program: Program) {
        activity?.let{ act ->
            AlertDialog.Builder(act)
                .setTitle("Remove ${program.title} from DVR?")
                .setPositiveButton("Remove") { _, _ ->
                    removeDVR(program)
                }
                .setNegativeButton(android.R.string.no, null)
                .show()
        }
    }

    //
    // DVR Handlers
    //
    internal fun showSaveDVRAlert(program: Program) {
        // The builder is posted to the UI thread, so this can be called from view-model callbacks
        // on other threads.
        activity?.let { act ->
            getActivity()?.runOnUiThread {
                AlertDialog.Builder(act)
                    .setTitle("${program.title} starts at ${program.startTimeDisplay()}")
                    .setMessage(program.description)
                    .setPositiveButton("Save to DVR") { _, _ ->
                        insertDVR(program)
                    }
                    .setNegativeButton(android.R.string.no, null)
                    .show()
            }
        }
    }

    /**
     * Saves the program, then refetches the DVR list before rebinding rows so that recording state
     * is current. Each outcome is logged and shown as a toast on the UI thread; failures get the
     * long duration.
     */
    internal fun insertDVR(program: Program) {
        viewModel.insertDVR(program) { error ->
            if (error != null) {
                activity?.runOnUiThread {
                    val errMsg = "Failed to save DVR with error: ${error.error} ${error.message}"
                    logger.log("[LiveTVFragment]", errMsg, LiveTVFragment::class.java.name)
                    Toast.makeText(context, "Failed to save DVR.", Toast.LENGTH_LONG).show()
                }
            } else {
                // This runs only after a successful insert; a refetch error is reported separately
                // from an insert error.
                viewModel.fetchDVR { programs, error ->
                    activity?.runOnUiThread {
                        if (error != null) {
                            val errMsg = "Failed to update programs: ${error.error} ${error.message}"
                            logger.log("[LiveTVFragment]", errMsg, LiveTVFragment::class.java.name)
                            Toast.makeText(context, "Failed to update programs", Toast.LENGTH_LONG).show()
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.livetv_recyclerview).adapter?.notifyDataSetChanged()
                            logger.log("[LiveTVFragment]", "Program added to DVR", LiveTVFragment::class.java.name)
                            Toast.makeText(context, "Program added to DVR.", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors insertDVR: remove, refetch the DVR list, then rebind, with errors from each stage
     * reported separately.
     */
    private fun removeDVR(program: Program) {
        viewModel.removeDVR(program) { error ->
            if (error != null) {
                activity?.runOnUiThread {
                    val errMsg = "Failed to remove DVR with error: ${error.error}: ${error.message}"
                    logger.log("[LiveTVFragment]", errMsg, LiveTVFragment::class.java.name)
                    Toast.makeText(context, "Failed to remove DVR.", Toast.LENGTH_LONG).show()
                }
            } else {
                viewModel.fetchDVR { programs, error ->
                    activity?.runOnUiThread {
                        if (error != null) {
                            val errMsg = "Failed to updated programs with error: ${error.error}: ${error.message}"
                            logger.log("[LiveTVFragment]", errMsg, LiveTVFragment::class.java.name)
                            Toast.makeText(context, "Failed to updated programs", Toast.LENGTH_LONG).show()
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.livetv_recyclerview).adapter?.notifyDataSetChanged()
                            logger.log("[LiveTVFragment]", "Program removed from DVR", LiveTVFragment::class.java.name)
                            Toast.makeText(context, "Program removed from DVR.", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    //
    // Alerts
    //
    private fun showNotSubscribedAlert() {
        // This is informational only: both buttons just dismiss the dialog.
        context?.let{ ctx ->
            AlertDialog.Builder(ctx)
                .setTitle("You are not subscribed")
                .setMessage("To watch this channel, please subscribe to an appropriate Package.")
                .setPositiveButton("Ok") { _, _ ->
                    // Do nothing
                }
                .setNegativeButton(android.R.string.no, null)
                .show()
        }
    }

    //
    // Helpers
    //
    private fun showLogIn() {
        (activity as? MainTabActivity)?.showLogIn()
    }
}
