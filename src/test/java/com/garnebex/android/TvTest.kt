/*
 * Tests the television screens. TvAppTest puts every test on a television, by resource qualifier
 * and by UiModeManager mode. It also adds helpers for advancing the main looper, walking child
 * views, reading texts and dialog titles, reaching the main TV screen's guide and reading channels
 * straight from the stub server. TvTest then walks each screen against the stub server and the
 * billing fake: the tab bar's highlight and back handling, the program guide, DVR rows,
 * subscriptions, settings and the player.
 */
package com.garnebex.android

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.app.AlertDialog
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.garnebex.android.libraries.ChannelProvider
import com.garnebex.android.libraries.StandardSecureStorage
import com.garnebex.android.login.LoginActivity
import com.garnebex.android.models.Channel
import com.garnebex.android.models.Program
import com.garnebex.android.settings.WebViewActivity
import com.garnebex.android.splash.Splash
import com.garnebex.android.tv.programguidelibrary.tv.EpgFragment
import com.garnebex.android.tv.programguidelibrary.tv.MainTVActivity
import com.garnebex.android.tv.programguidelibrary.tv.StartPurchasesTV
import com.garnebex.android.tv.programguidelibrary.tv.SubscriptionsDetailsTV
import com.garnebex.android.tv.programguidelibrary.tv.player.SupportPlayerTV
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A television: the qualifier and the UiModeManager mode. */
@Config(qualifiers = "television")
abstract class TvAppTest : AppTest() {
    val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so code that asks UiModeManager for the mode type also sees a
     * television.
     */
    @Before
    fun television() {
        shadowOf(app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
            .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
    }

    /**
     * Moves the main looper's clock forward and runs what fell due, so delayed posts fire. The
     * default of 16 ms is about one frame.
     */
    fun tick(ms: Long = 16) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Empty for null or for a view that is not a ViewGroup.
     */
    fun children(v: View?): List<View> = (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList()

    /**
     * Throws if the view has no TextView with that id, since the platform-typed lookup result is
     * dereferenced.
     */
    fun txt(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Null unless the latest dialog is an AlertDialog that is showing.
     */
    fun dialogTitle() = (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? AlertDialog)
        ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    fun tvMain(): MainTVActivity = Robolectric.buildActivity(MainTVActivity::class.java).setup().get()

    fun epg(main: MainTVActivity) = main.supportFragmentManager.findFragmentById(R.id.tvguide_epg_fragment_container) as EpgFragment

    /**
     * One child per channel line, in the grid's order.
     */
    fun guideLines(main: MainTVActivity) = children(main.findViewById(R.id.programguide_grid))

    /** The channels as the server sends them now. */
    fun serverChannels(token: String): List<Channel> = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "content/live")
        .header("Authorization", "Bearer $token").build()).execute().use {
        // use closes the response after the body is read once, and Gson parses the array before it
        // becomes a list.
        Gson().fromJson(it.body!!.string(), Array<Channel>::class.java).toList()
    }
}

/** Jobs 17 to 22: the television screens. */
class TvTest : TvAppTest() {

    /**
     * Index 0 is live TV, 1 is DVR, 2 is subscriptions and 3 is settings. The tests address tabs
     * by these positions.
     */
    private fun tabs(main: MainTVActivity) = listOf(R.id.epg_livetv_button, R.id.epg_dvr_button, R.id.epg_subscriptions_button,
        R.id.epg_settings_button).map { main.findViewById<Button>(it) }

    /**
     * A tab counts as highlighted when its text is white.
     */
    private fun highlighted(main: MainTVActivity) = tabs(main).map { it.currentTextColor == android.graphics.Color.WHITE }

    /**
     * Fails unless the player fragment's view and its player both exist.
     */
    private fun player(screen: SupportPlayerTV) = screen.fragmentPlayer!!.requireView().findViewById<PlayerView>(R.id.video_view).player!!

    /**
     * Splash opens the main TV screen on the live tab. A clicked tab stays highlighted, a focused
     * tab lights up too, and moving focus into the page dims it again. The first back returns
     * focus to the open tab and the second finishes the activity.
     */
    @Test
    fun job17TabBarFromSplashHighlightsAndBackReturnsToTab() {
        signIn("job17@example.com")
        server.startTrial("job17@example.com")
        Robolectric.buildActivity(Splash::class.java).setup()
        val main = Robolectric.buildActivity(MainTVActivity::class.java, started(MainTVActivity::class.java)).setup().get()
        assertEquals(listOf(true, false, false, false), highlighted(main))
        tabs(main)[2].performClick()
        tick()
        assertEquals(listOf(false, false, true, false), highlighted(main))
        assertTrue(tabs(main)[3].requestFocus())
        // Traced: subscriptions is open and settings has focus, so positions 2 and 3 both read
        // true.
        assertEquals(listOf(false, false, true, true), highlighted(main))
        assertTrue(main.findViewById<Button>(R.id.restore_purchases_tv_button).requestFocus())
        assertEquals(listOf(false, false, true, false), highlighted(main))
        // Focus sits in the page, so this back only moves it to the subscriptions tab.
        main.onBackPressed()
        assertTrue(tabs(main)[2].hasFocus())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /**
     * The guide loads behind the server lock, then lines up each channel's current program at the
     * left edge. Focus brings in details after a delay. A click plays the program, refuses a
     * channel with nothing on air, or offers a coming program for recording.
     */
    @Test
    fun job18ProgramGuideLoadsSelectsAndPlays() {
        signIn("job18@example.com")
        val main: MainTVActivity
        synchronized(server) {
            main = tvMain()
            assertEquals(0, main.findViewById<ViewAnimator>(R.id.programguide_content_animator).displayedChild)
        }
        waitFor { tick(); guideLines(main).size > 2 }
        assertEquals(1, main.findViewById<ViewAnimator>(R.id.programguide_content_animator).displayedChild)
        var channels: List<Channel> = emptyList()
        // The list is read right after this call, so the test relies on the callback having run by
        // then.
        epg(main).channelProvider.fetchChannels(false) { c, _ -> channels = c!! }
        val line = guideLines(main)[0]
        assertEquals(channels[0].identifier, txt(line, R.id.programguide_channel_name))
        val now = channels[0].currentProgram()!!
        // The cell spanning x = 0 is the one on air now.
        val item = children(line.findViewById(R.id.row)).first { it.left <= 0 && it.right > 0 } // the guide opens at the current time
        assertEquals(now.title, txt(item, R.id.title))
        assertTrue(item.requestFocus())
        val details = main.findViewById<View>(R.id.bottom_detail_container)
        assertFalse(details.isShown)
        // Details are still hidden right after focus and are shown 1.6 s of looper time later.
        tick(1600)
        assertTrue(details.isShown)
        assertEquals(listOf(now.title, now.timeRangeDisplay, now.description), listOf(R.id.programguide_detail_title,
            R.id.programguide_detail_metadata, R.id.programguide_detail_description).map { txt(main.window.decorView, it) })
        waitFor { main.findViewById<ImageView>(R.id.programguide_detail_image).drawable != null }

        item.performClick()
        // The click starts the player directly, so that intent is at the head of the queue.
        val play = shadowOf(app).nextStartedActivity
        assertEquals(SupportPlayerTV::class.java.name, play.component!!.className)
        assertEquals(now, play.getParcelableExtra<Program>(SupportPlayerTV.SUPPORT_PLAYER_TV_PROGRAM))

        // Emptying this Channel's programs changes what the guide finds at click time, as the
        // dialog below shows.
        channels[1].programs = emptyArray() // nothing on air now on the second channel
        // isFocusable skips filler cells, which take no focus.
        children(guideLines(main)[1].findViewById(R.id.row)).first { it.isFocusable && it.left <= 0 && it.right > 0 }.performClick()
        assertEquals("This channel currently does not have any live programs.", dialogTitle())
        assertNull(shadowOf(app).nextStartedActivity)

        val row = line.findViewById<RecyclerView>(R.id.row)
        // Scrolling by the current cell's right edge moves it off screen, which leaves the next
        // program as the first cell at or right of x = 0.
        row.scrollBy(item.right, 0)
        tick()
        val coming = children(row).first { it.isFocusable && it.left >= 0 }
        coming.performClick() // a coming program is offered for the DVR
        waitFor { dialogTitle()?.startsWith("${txt(coming, R.id.title)} starts at ") == true }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * The DVR tab starts empty. A past NEWS24 slot is recorded by moving the server's clock back,
     * and a future one is recorded normally. Once the cache is cleared, the tab shows both in one
     * row: the future cell opens a scheduled dialog and the past one plays as a recording.
     */
    @Test
    fun job19TvDvrRowsScheduledDialogAndPlay() {
        signIn("job19@example.com")
        val main = tvMain()
        val provider = epg(main).channelProvider
        tabs(main)[1].performClick()
        waitFor { main.findViewById<View>(R.id.empty_dvr_tv_message)?.isShown == true }

        val now = System.currentTimeMillis() / 1000
        // Rounds down to a two-hour boundary: now = 10000 gives block = 7200.
        val block = now - now % 7200 // NEWS24 repeats every two hours: Headlines 30 min, World Report 30 min, ...
        // Inserts a 30-minute NEWS24 program from start and waits until the callback reports no
        // error.
        fun record(start: Long) {
            var done = false
            provider.insertDVR(Program("", "", start.toDouble(), 0, 0, start + 1800.0, "NEWS24", null, null)) {
                assertNull(it); done = true
            }
            waitFor { done }
        }
        try {
            // The shift puts the server's time one minute into the earlier slot. With now = 10000
            // the shift is 7200 - 7200 + 60 - 10000 = -9940, so the server sees 60.
            server.shiftClock(block - 7200 + 60 - now) // record the Headlines two hours ago while they were on
            record(block - 7200)
        } finally {
            // Reset even on failure, so later requests use real time.
            server.shiftClock(0)
        }
        // 9000 s is two hours and 30 minutes past block.
        record(block + 9000) // World Report two hours ahead: scheduled
        // The DVR tab reads the provider's static DVRList, so nulling it makes the next visit
        // fetch again.
        ChannelProvider::class.java.getDeclaredField("DVRList").apply { isAccessible = true }.set(null, null)
        // Leaving and reopening the DVR tab rebuilds its rows.
        tabs(main)[0].performClick()
        tick()
        tabs(main)[1].performClick()
        waitFor { tick(); children(main.findViewById(R.id.tv_dvr_recyclerview)).isNotEmpty() }
        assertFalse(main.findViewById<View>(R.id.empty_dvr_tv_message).isShown)
        val row = children(main.findViewById(R.id.tv_dvr_recyclerview)).single()
        val cells = children(row.findViewById(R.id.dvr_row_recyclerview))
        assertEquals(listOf("Headlines", "World Report"), cells.map { txt(it, R.id.tv_dvr_program_title_textview) })
        waitFor { row.findViewById<ImageView>(R.id.tv_dvr_channel_imageview).drawable != null }

        cells[1].performClick()
        assertEquals("Scheduled to Record", dialogTitle())
        cells[0].performClick()
        val play = shadowOf(app).nextStartedActivity
        assertEquals(SupportPlayerTV::class.java.name, play.component!!.className)
        assertTrue(play.getBooleanExtra(SupportPlayerTV.SUPPORT_PLAYER_TV_IS_DVR, false))
        // The recording plays with the DVR flag and the earlier slot's start time.
        assertEquals((block - 7200).toDouble(), play.getParcelableExtra<Program>(SupportPlayerTV.SUPPORT_PLAYER_TV_PROGRAM)!!.startTime, 0.0)

        // A recording whose channel is no longer listed gets the placeholder logo; rebound rows keep one gap decoration.
        val dvr = ChannelProvider::class.java.getDeclaredField("DVRList").apply { isAccessible = true }
        // Appends a recording on a channel the server does not list.
        dvr.set(null, (dvr.get(null) as Array<Program>) + Program("", "", block.toDouble(), 0, 0, block + 1800.0, "GONE", null, null))
        tabs(main)[0].performClick()
        tick()
        tabs(main)[1].performClick()
        fun rows() = main.findViewById<RecyclerView>(R.id.tv_dvr_recyclerview)
        waitFor { tick(); children(rows()).size == 2 }
        // Rebinding every row must leave each inner list with exactly one decoration, not one more
        // per bind.
        rows().adapter!!.notifyDataSetChanged()
        tick()
        assertEquals(listOf(1, 1), children(rows()).map { it.findViewById<RecyclerView>(R.id.dvr_row_recyclerview).itemDecorationCount })
        waitFor { tick(); children(rows())[1].findViewById<ImageView>(R.id.tv_dvr_channel_imageview).drawable != null }
    }

    /**
     * The store offers two sports products, and the page lists three packages, none subscribed.
     * Restoring reports a basic purchase, confirms it and restarts Splash as renewing. Opening
     * Basic ends in an error. Sports lists both products, and buying one restarts Splash and
     * reports the purchase.
     */
    @Test
    fun job20TvSubscriptionsRestoreDetailsAndPurchase() {
        val email = "job20@example.com"
        signIn(email)
        // Prices are in micros: 79_990_000 is $79.99 and 7_990_000 is $7.99. Yearly is given
        // first, yet the details page is expected to show monthly first.
        BillingClient.setSkuDetailsForTest(listOf(
            SkuDetails("garnebex.sports.yearly", "Sports Yearly (GarneBex TV)", "A year of sport", "$79.99", 79_990_000),
            SkuDetails("garnebex.sports.monthly", "Sports Monthly (GarneBex TV)", "A month of sport", "$7.99", 7_990_000)))
        val start = Robolectric.buildActivity(StartPurchasesTV::class.java).setup().get()
        fun cards() = children(start.findViewById(R.id.tv_subscription_recyclerview))
        waitFor { tick(); cards().size == 3 }
        assertEquals(listOf("Basic Not Subscribed", "Sports Not Subscribed", "Premium Not Subscribed"),
            cards().map { txt(it, R.id.tv_package_textview) + " " + txt(it, R.id.tv_package_subscribed_textview) })

        // The fake store now holds a basic purchase for the restore to find.
        BillingClient.addPurchaseForTest("garnebex.basic", "basic-token")
        start.findViewById<Button>(R.id.restore_purchases_tv_button).performClick()
        waitFor { dialogTitle() == "Purchases Restored!" }
        assertEquals(listOf("garnebex.basic"), server.purchases(email))
        assertTrue(shadowOf(app).nextStartedActivity.getBooleanExtra("SPLASH_RENEWING", false))

        cards()[0].performClick() // the store sells no Basic product
        followStarted(SubscriptionsDetailsTV::class.java)
        waitFor { dialogTitle() == "Error" }
        cards()[1].performClick()
        val details = followStarted(SubscriptionsDetailsTV::class.java).get()
        waitFor { tick(); children(details.findViewById(R.id.tv_package_details_grid)).size == 2 }
        val skus = children(details.findViewById(R.id.tv_package_details_recyclerview))
        assertEquals(listOf("Sports Monthly $7.99 Not Subscribed", "Sports Yearly $79.99 Not Subscribed"), skus.map {
            txt(it, R.id.purchase_productid_textview) + " " + txt(it, R.id.purchase_productprice_textview) + " " + txt(it, R.id.purchase_subscribed_textview)
        })
        // The next billing flow completes at once with this token.
        BillingClient.purchaseOnNextFlowForTest("sports-token")
        skus[0].performClick()
        assertTrue(started(Splash::class.java).getBooleanExtra("SPLASH_RENEWING", false))
        assertEquals(listOf("garnebex.basic", "garnebex.sports.monthly"), server.purchases(email))
    }

    /**
     * Each of the four settings rows starts a web page activity with its own url, and the second
     * is then opened for real. Logging out clears the refresh token, finishes the screen and
     * starts sign-in as a new, cleared task.
     */
    @Test
    fun job21TvSettingsPagesAndLogout() {
        signIn("job21@example.com")
        val main = tvMain()
        tabs(main)[3].performClick()
        fun rows() = children(main.findViewById(R.id.settings_tv_recyclerview))
        waitFor { tick(); rows().size == 4 }
        // Clicks every row in order and takes each started intent straight off the queue.
        val urls = rows().map { it.performClick(); shadowOf(app).nextStartedActivity.getStringExtra("url") }
        assertEquals(listOf("privacy", "terms-of-use", "eula", "support").map { "https://www.tvservice.example/$it" }, urls)
        rows()[1].performClick()
        val web = followStarted(WebViewActivity::class.java).get()
        // The WebView must have loaded exactly the url from the intent.
        assertEquals(urls[1], shadowOf(web.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)

        main.findViewById<Button>(R.id.settings_tv_logout_button).performClick()
        waitFor { main.isFinishing }
        assertNull(StandardSecureStorage.fetchString(StandardSecureStorage.authRefreshTokenKey))
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
    }

    /**
     * The live player shows the program without seeking, from its live manifest. The like, dislike
     * and record actions reach the server, and back stops playback. With the server's clock past
     * the program's end, the recording is listed as RECORDED and plays seekable from its recorded
     * playlist.
     */
    @Test
    fun job22TvPlayerLiveThumbsRecordBackAndRecording() {
        val token = signIn("job22@example.com").token
        // Reads the current NEWS24 program from the server directly, not through the app.
        val program = serverChannels(token).first { it.identifier == "NEWS24" }.currentProgram()!!
        fun open(p: Program, dvr: Boolean) = Robolectric.buildActivity(SupportPlayerTV::class.java, Intent(app, SupportPlayerTV::class.java)
            .putExtra(SupportPlayerTV.SUPPORT_PLAYER_TV_PROGRAM, p).putExtra(SupportPlayerTV.SUPPORT_PLAYER_TV_IS_DVR, dvr)).setup().get()
        val live = open(program, false)
        waitFor { live.fragmentPlayer?.view != null }
        val glue = live.fragmentPlayer!!.mMediaPlayerGlue!!
        assertEquals(program.title, glue.title)
        assertFalse(glue.isSeekEnabled)
        assertEquals(server.root + "/media/live/NEWS24/manifest.mpd", player(live).currentMediaItem!!.playbackProperties!!.uri.toString())

        val actions = glue.controlsRow.secondaryActionsAdapter as ArrayObjectAdapter
        fun votes() = serverChannels(token).first { it.identifier == "NEWS24" }.currentProgram()!!.let { it.likes to it.dislikes }
        val (likes, dislikes) = votes() // other tests' accounts may have voted too
        // Actions 0 and 1 must together raise likes and dislikes by one each, and action 2 records
        // the program.
        glue.onActionClicked(actions[0] as Action)
        glue.onActionClicked(actions[1] as Action)
        waitFor { votes() == likes + 1 to dislikes + 1 }
        glue.onActionClicked(actions[2] as Action)
        waitFor { ShadowToast.getTextOfLatestToast() == "Program added to DVR!" }
        // Taken before back, so the same player can be checked once the screen finishes.
        val exo = player(live)
        live.onBackPressed()
        assertTrue(live.isFinishing)
        assertEquals(Player.STATE_IDLE, exo.playbackState)

        var recording: Program? = null
        try {
            // Shift = end - now + 60, so the server's time is one minute after the program ended.
            // For example, end 1000 and now 900 give a shift of 160 and a server time of 1060.
            server.shiftClock(program.endTime.toLong() - System.currentTimeMillis() / 1000 + 60) // the program has ended
            live.channelProvider.fetchDVRList(true) { list, _ -> recording = list!!.single() }
            waitFor { recording != null }
            assertEquals("RECORDED", recording!!.status)
            val dvr = open(recording!!, true)
            waitFor { dvr.fragmentPlayer?.view != null }
            assertTrue(dvr.fragmentPlayer!!.mMediaPlayerGlue!!.isSeekEnabled)
            // The recorded path names the slot by its start and end seconds as whole numbers.
            assertEquals(server.root + "/media/dvr/NEWS24/${program.startTime.toLong()}-${program.endTime.toLong()}/index.m3u8",
                player(dvr).currentMediaItem!!.playbackProperties!!.uri.toString())
        } finally {
            server.shiftClock(0)
        }
    }
}
