/*
 * Drives the main tab screen end to end against the stub server. Each test signs a fresh account
 * in, opens MainTabActivity, and waits for the live channel list before acting. The helpers above
 * the class read the screen: laid-out rows of a list, text in a cell, the alert being shown, and
 * the live timer threads. They also trigger a pull-to-refresh by calling the layout's listener
 * directly. Tests click views, step the main looper with waitFor and nextFrame, and compare the
 * results with the app's cached channel data or with what the player and server received. Server
 * clock shifts are always undone in a finally block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // MainTabActivity.castPlayer is internal

package com.garnebex.android

import android.content.Intent
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garnebex.android.libraries.ChannelProvider
import com.garnebex.android.libraries.StandardSecureStorage
import com.garnebex.android.models.Channel
import com.garnebex.android.models.Program
import com.garnebex.android.models.RowSearchItem
import com.garnebex.android.ui.main.liveTV.LiveTVFragment
import com.garnebex.android.splash.Splash
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Lets a frame pass, so lists lay out their rows. */
internal fun nextFrame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

/** MainTabActivity as Splash opens it for a signed-in account on trial, once its channel rows show. */
internal fun AppTest.openMain(email: String): MainTabActivity {
    signIn(email)
    AppTest.server.startTrial(email)
    Robolectric.buildActivity(Splash::class.java).setup()
    // The activity is built with the intent that started returns for MainTabActivity, rather than
    // with a bare intent.
    val main = Robolectric.buildActivity(MainTabActivity::class.java, started(MainTabActivity::class.java)).setup().get()
    // Requires more than one child, so at least one row after the first is laid out. Each round
    // first lets a frame pass.
    waitFor { nextFrame(); rows(main, R.id.livetv_recyclerview).size > 1 }
    return main
}

/**
 * Only children currently laid out, in screen order. Rows scrolled out of view are missing, which
 * is why the class asks for a tall screen.
 */
private fun rows(main: MainTabActivity, list: Int): List<View> =
    main.findViewById<RecyclerView>(list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

/**
 * Null when the view has no such TextView, which lets callers drop rows of another kind with
 * mapNotNull.
 */
private fun text(v: View, id: Int) = v.findViewById<TextView?>(id)?.text?.toString()

/** The identifiers of the channel rows, top to bottom. */
private fun channelRows(main: MainTabActivity) = rows(main, R.id.livetv_recyclerview).mapNotNull { text(it, R.id.channel1_textview) }

/**
 * first throws when no laid-out row shows this identifier.
 */
private fun channelRow(main: MainTabActivity, id: String) = rows(main, R.id.livetv_recyclerview).first { text(it, R.id.channel1_textview) == id }

/** The program cell at [index] of a channel row's strip. */
private fun programCell(main: MainTabActivity, id: String, index: Int): View =
    channelRow(main, id).findViewById<RecyclerView>(R.id.channel_programs_recyclerview).getChildAt(index)

/** The app's (cached) channel list. */
internal fun cachedChannels(main: MainTabActivity): List<Channel> {
    // The callback must run before fetchChannels returns, as it does for a cached list; otherwise
    // list!! throws.
    var list: List<Channel>? = null
    main.channelProvider.fetchChannels(false) { c, _ -> list = c }
    return list!!
}

/**
 * Counts the latest dialog only while it is showing and only if it is an AlertDialog; otherwise
 * the result is null.
 */
internal fun shownAlert() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? AlertDialog

/**
 * The title is read through AppCompat's alertTitle id. The result is null when no alert is shown.
 */
internal fun alertTitle() = shownAlert()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

/** The live timer threads: the live list's refresh and each playback statistics tracker run one. */
private fun timers() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") && it.isAlive }.toSet()

/** Pulls to refresh. */
private fun pull(layout: SwipeRefreshLayout) = (SwipeRefreshLayout::class.java.getDeclaredField("mListener")
    .apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

/**
 * A 2000dp tall screen keeps every channel and DVR row laid out at once, so the row helpers find
 * all of them.
 */
@Config(qualifiers = "h2000dp")
class LiveTvTest : AppTest() {

    @Test
    fun job7LiveTvRowsSearchFavouriteDvrAndNotSubscribed() {
        val main = openMain("job7@example.com")
        // These are the server's six channels in list order, before any favourite is set.
        assertEquals(listOf("NEWS24", "GBX1", "KIDS", "SPORT1", "SPORT2", "CINEMA"), channelRows(main))
        val first = programCell(main, "GBX1", 0)
        // A strip's first cell is the program on air now. Index 1 of the cached list matches GBX1,
        // the second row.
        assertEquals(cachedChannels(main)[1].currentProgram()!!.title, text(first, R.id.channelprogram_title_textview))

        val heart = channelRow(main, "KIDS").findViewById<ImageView>(R.id.channel_favorite_imageview)
        heart.performClick()
        // The KIDS row is looked up again every round, because rebinding can replace the row view
        // holding the heart.
        waitFor { nextFrame(); shadowOf(channelRow(main, "KIDS").findViewById<ImageView>(R.id.channel_favorite_imageview).drawable).createdFromResId == R.drawable.ic_like }
        pull(main.findViewById(R.id.livetv_swiperefreshlayout))
        // After the refresh, the new favourite KIDS is first in the list.
        waitFor { nextFrame(); channelRows(main).firstOrNull() == "KIDS" }

        val search = main.findViewById<EditText>(R.id.search_edittext)
        // setText is repeated inside the loop, so a filter attempted before the search row is
        // ready is simply tried again.
        waitFor { search.setText("sport"); nextFrame(); channelRows(main) == listOf("SPORT1", "SPORT2") }
        // The favourite and the refresh rebound the search row: it still searches once a keystroke.
        assertEquals(1, ReflectionHelpers.getField<List<Any>>(search, "mListeners").count { it.javaClass.name.startsWith(RowSearchItem::class.java.name) })
        // An empty search restores all six channel rows.
        search.setText("")
        waitFor { nextFrame(); channelRows(main).size == 6 }

        // The account has no subscription covering CINEMA, so tapping its current program shows an
        // alert instead of playing.
        programCell(main, "CINEMA", 0).performClick()
        waitFor { alertTitle() == "You are not subscribed" }
        shownAlert()!!.dismiss()

        // programsFromNow()[1] is the program after the one on air, the same one cell 1 of the
        // NEWS24 strip shows.
        val later = cachedChannels(main).first { it.identifier == "NEWS24" }.programsFromNow()[1]
        programCell(main, "NEWS24", 1).performClick()
        waitFor { alertTitle() == "${later.title} starts at ${later.startTimeDisplay()}" }
        // The positive button schedules the recording. The toast and the purple highlight below
        // confirm it.
        shownAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Program added to DVR." }
        val purple = main.getColor(R.color.isRecordingPurple)
        // The cell is looked up again each round, until the rebound row shows the
        // isRecordingPurple highlight.
        waitFor { nextFrame(); programCell(main, "NEWS24", 1).findViewById<CardView>(R.id.program_progress_highlight).cardBackgroundColor.defaultColor == purple }
    }

    @Test
    fun job8TapOnCurrentProgramPlaysTheChannel() {
        val main = openMain("job8@example.com")
        val gbx1 = cachedChannels(main).first { it.identifier == "GBX1" }
        // Timer threads alive before the tap, so the set difference afterwards holds only what
        // playback started.
        val idle = timers()
        programCell(main, "GBX1", 0).performClick()
        waitFor { main.player != null }
        val trackers = timers() - idle
        val media = main.player!!.currentMediaItem!!.playbackProperties!!
        // Live channels play the DASH manifest under /media/live/<identifier>/ on the server root,
        // with Widevine DRM.
        assertEquals(server.root + "/media/live/GBX1/manifest.mpd", media.uri.toString())
        assertEquals(C.WIDEVINE_UUID, media.drmConfiguration!!.uuid)
        // The same player instance is attached to the on-screen PlayerView.
        assertSame(main.player, main.findViewById<PlayerView>(R.id.video_view).player)
        assertNull(ShadowToast.getTextOfLatestToast())

        val bar = main.findViewById<View>(R.id.channels_currentlyplaying_container)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(gbx1.currentProgram()!!.title, text(bar, R.id.channels_currentlyplaying_textview))
        main.findViewById<View>(R.id.currently_playing_likebutton).performClick()
        main.findViewById<View>(R.id.currently_playing_dislikebutton).performClick()
        // Each vote reaches the server and the bar shows one like and one dislike.
        waitFor { text(bar, R.id.currentlyplaying_like_count_textview) == "1" && text(bar, R.id.currentlyplaying_dislike_count_textview) == "1" }
        // After voting, neither button is clickable any more.
        assertEquals(listOf(false, false), listOf(R.id.currently_playing_likebutton, R.id.currently_playing_dislikebutton).map { main.findViewById<View>(it).isClickable })
        var counted: Program? = null
        // Unlike cachedChannels, this passes true and waits for the callback, so the counts are
        // checked in a list fetched after the votes.
        main.channelProvider.fetchChannels(true) { c, _ -> counted = c?.first { it.identifier == "GBX1" }?.currentProgram() }
        waitFor { counted != null }
        assertEquals(listOf(1, 1), listOf(counted!!.likes, counted!!.dislikes))

        main.findViewById<View>(R.id.livetv_playbackcontrols_call_button).performClick()
        val dial = shadowOf(main).nextStartedActivity
        // The call button opens the dialer with the number, rather than placing a call.
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:+15550100"), listOf(dial.action, dial.data.toString()))

        // The channel played next has its last program on air and no light logo; its player
        // replaces the first, which is released with its trackers.
        val first = main.player!!
        val now = gbx1.currentProgram()!!
        main.handleChannelClick(gbx1.copy(programs = arrayOf(now), images = arrayOf(Channel.ChannelImage("white", null))))
        // Comparing by reference shows a new player has replaced the first.
        waitFor { main.player !== first }
        assertEquals(now.title, text(bar, R.id.channels_currentlyplaying_textview))
        // Reads the first player's private playerReleased flag.
        assertTrue(ReflectionHelpers.getField(first, "playerReleased"))
        // Playback of the first channel started exactly two timer threads.
        assertEquals(2, trackers.size)
        // Both trackers end once the first player is released. Frames keep passing so their
        // scheduled work can finish.
        waitFor { nextFrame(); trackers.none { it.isAlive } }
    }

    @Test
    fun leavingTheLiveTabStopsItsRefreshes() {
        val main = openMain("live-refresh@example.com")
        // Kept so that refreshList can be called on the live fragment after its view has gone.
        val live = main.supportFragmentManager.findFragmentById(R.id.tabbar_subfragment_container) as LiveTVFragment
        val idle = timers()
        // Walks the main looper's queued messages through their next links, counting those whose
        // callback class name contains setupPlayProgressRefresh.
        fun progressLoops(): Int { // the play-progress runnables waiting on the main looper
            var m = ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")
            var n = 0
            while (m != null) {
                if (m.callback?.javaClass?.name?.contains("setupPlayProgressRefresh") == true) n++
                m = ReflectionHelpers.getField(m, "next")
            }
            return n
        }
        // Two round trips away and back: any loop or timer left running by a view that is no
        // longer shown would show up as extra counts.
        repeat(2) {
            main.findViewById<View>(R.id.tabbar_dvr_hitbox).performClick()
            nextFrame()
            live.refreshList() // the list timer's tick, after the view has gone
            main.findViewById<View>(R.id.tabbar_livetv_hitbox).performClick()
            nextFrame()
        }
        // Only the shown view's progress loop is queued, however many times the tab was left.
        assertEquals(1, progressLoops())
        // The timer alive at the start has stopped, and exactly one new timer has replaced it.
        waitFor { (timers() - idle).size == 1 && (idle - timers()).size == 1 } // only the shown view's list timer runs
    }

    @Test
    fun job9DvrTabGroupsPlaysAndRemovesRecordings() {
        val main = openMain("job9@example.com")
        val all = cachedChannels(main)
        // recorded is GBX1's program on air now.
        val recorded = all.first { it.identifier == "GBX1" }.currentProgram()!!
        // The first NEWS24 program starting more than three hours ahead: its start, in Unix
        // seconds, exceeds now plus 3 * 3600 = 10800.
        val scheduled = all.first { it.identifier == "NEWS24" }.programsFromNow()
            .first { it.startTime > System.currentTimeMillis() / 1000 + 3 * 3600 }
        // done counts callbacks: an insert counts only when it reports null, and the DVR fetch
        // then adds the third.
        var done = 0
        main.channelProvider.insertDVR(recorded) { if (it == null) done++ }
        main.channelProvider.insertDVR(scheduled) { if (it == null) done++ }
        waitFor { done == 2 }
        main.channelProvider.fetchDVRList(true) { _, _ -> done++ }
        waitFor { done == 3 }
        val dvr = ChannelProvider::class.java.getDeclaredField("DVRList").apply { isAccessible = true }
        // A copy of the recording with channelId GONE goes straight into the static cache, so the
        // list holds an entry with no listed channel.
        dvr.set(null, (dvr.get(null) as Array<Program>) + recorded.copy(channelId = "GONE")) // its channel is no longer listed
        main.findViewById<View>(R.id.tabbar_dvr_hitbox).performClick()
        val scheduledLabel = { row: Int -> rows(main, R.id.dvr_recyclerview)[row].findViewById<View>(R.id.dvr_scheduled_textview).visibility }
        // The DVR list exists only once the tab has switched, hence the null-safe lookup. Five
        // rows are expected.
        waitFor { nextFrame(); main.findViewById<View?>(R.id.dvr_recyclerview)?.let { rows(main, R.id.dvr_recyclerview).size == 5 } == true }
        // While the current program is still airing, row 2 carries the scheduled label.
        assertEquals(View.VISIBLE, scheduledLabel(2))
        // Moves the server clock to 60 seconds past the recording's end: for a program ending 1800
        // s from now, the shift is 1860 s.
        server.shiftClock(recorded.endTime.toLong() - System.currentTimeMillis() / 1000 + 60) // the current program has finished recording
        try {
            pull(main.findViewById(R.id.dvr_swiperefreshlayout))
            // After the refresh, row 2 is no longer marked as scheduled.
            waitFor { nextFrame(); rows(main, R.id.dvr_recyclerview).size == 5 && scheduledLabel(2) == View.GONE }
            val list = rows(main, R.id.dvr_recyclerview)
            // The rows after the first pair each channel's name with its recording. The entry for
            // the unlisted GONE channel is not among them.
            assertEquals(listOf("GarneBex One", recorded.title, "News 24", scheduled.title),
                list.drop(1).map { text(it, R.id.dvr_row_channel_name) ?: text(it, R.id.dvr_title) })
            // The NEWS24 program, still in the future, keeps its scheduled label.
            assertEquals(View.VISIBLE, scheduledLabel(4))

            // Tapping a recording that has not aired yet shows an alert instead of playing.
            list[4].performClick()
            waitFor { alertTitle() == "Scheduled to Record" }
            list[2].performClick()
            waitFor { main.player != null }
            // A finished recording plays an HLS playlist whose path carries the channel and its
            // start and end in whole Unix seconds.
            assertEquals("/media/dvr/GBX1/${recorded.startTime.toLong()}-${recorded.endTime.toLong()}/index.m3u8",
                main.player!!.currentMediaItem!!.playbackProperties!!.uri.path)
            assertNull(ShadowToast.getTextOfLatestToast())

            val search = main.findViewById<EditText>(R.id.search_edittext)
            val titles = { rows(main, R.id.dvr_recyclerview).mapNotNull { text(it, R.id.dvr_title) } }
            // setText is repeated until the search leaves only the scheduled program's title.
            waitFor { search.setText("news"); nextFrame(); titles() == listOf(scheduled.title) }
            // Row 2 of the filtered list is that program's row. Confirming the options alert
            // deletes it, after which only the recorded title is listed.
            rows(main, R.id.dvr_recyclerview)[2].findViewById<View>(R.id.dvr_program_options_button).performClick()
            shownAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor { nextFrame(); titles() == listOf(recorded.title) }
        } finally {
            // The clock is reset even when an assertion fails, so later tests see the real time.
            server.shiftClock(0)
        }
    }

    @Test
    fun job13CastSessionTakesOverTheChannel() {
        val main = openMain("job13@example.com")
        programCell(main, "GBX1", 0).performClick()
        // Waits until the local player has actually been set to play before a cast session
        // connects.
        waitFor { main.player?.playWhenReady == true }
        CastContext.getSharedInstance()!!.connectSessionForTest()
        // single: the session start loaded exactly one item onto the cast device.
        val media = main.castPlayer.loadedItems.single().media
        assertEquals(server.root + "/media/live/GBX1/manifest.mpd", media.contentId)
        assertEquals("GarneBex One", media.metadata.getString(MediaMetadata.KEY_TITLE))
        assertEquals(server.root + "/media/images/GBX1-legacy-light.png", media.metadata.images[0].url.toString())
        // The stored auth token reaches the receiver in customData.
        assertEquals(StandardSecureStorage.fetchString(StandardSecureStorage.authTokenKey), media.customData.getString("token"))
        // Local playback is paused once the cast session takes over.
        assertFalse(main.player!!.playWhenReady)

        main.findViewById<View>(R.id.tabbar_livetv_hitbox).performClick() // plays the channel again, on the cast device
        waitFor { main.castPlayer.loadedItems.size == 2 }
        // While casting, the local play and pause buttons are both hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.exo_play, R.id.exo_pause).map { main.findViewById<View>(it).visibility })

        val recorded = cachedChannels(main).first { it.identifier == "GBX1" }.currentProgram()!!
        var saved = false
        // insertDVR reports null on success.
        main.channelProvider.insertDVR(recorded) { saved = it == null }
        waitFor { saved }
        server.shiftClock(recorded.endTime.toLong() - System.currentTimeMillis() / 1000 + 60) // it has finished recording
        try {
            // Playing the finished recording during the session loads it on the cast device as the
            // third item.
            main.handleDVRClick(recorded)
            waitFor { main.castPlayer.loadedItems.size == 3 }
        } finally {
            server.shiftClock(0)
        }
        val dvr = main.castPlayer.loadedItems.last().media
        // The recording goes out with its own title and the same token as the live channel.
        assertEquals(listOf(recorded.title, media.customData.getString("token")),
            listOf(dvr.metadata.getString(MediaMetadata.KEY_TITLE), dvr.customData.getString("token")))
    }
}
