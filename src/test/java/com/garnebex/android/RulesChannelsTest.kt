/*
 * Checks ChannelProvider's list rules: favourites first, only channels with a program on air or
 * still to come, and cached results unless a fetch is forced. The DVR list follows the same
 * caching. The second test clears the application's static context through reflection so no token
 * can be read, and expects each of five calls to report "AuthToken Error" exactly once. The third
 * feeds Splash's location fetch a GPS fix and then drives the playback error branches to their
 * dialogs, toast and purchase screen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // MainTabActivity.viewModel is internal

package com.garnebex.android

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.garnebex.android.Constants.LastLocation
import com.garnebex.android.models.Channel
import com.garnebex.android.models.Program
import com.garnebex.android.purchases.PurchasesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules of ChannelProvider's channel list, and the playback error branches with the location that feeds them. */
class RulesChannelsTest : AppTest() {

    @Test
    fun channelListFavouritesFirstOnlyOnAirOrComingCachedUnlessForced() {
        val main = openMain("rules-list@example.com")
        val provider = main.channelProvider
        // Waits for a single answer and returns it. An unforced fetch can answer from the cache.
        fun fetch(force: Boolean): List<Channel> {
            var list: List<Channel>? = null
            provider.fetchChannels(force) { c, _ -> list = c }
            waitFor { list != null }
            return list!!
        }
        var marked = false
        // Marking CINEMA a favourite succeeds when the callback gets no error.
        provider.favoriteChannel(fetch(true).first { it.identifier == "CINEMA" }) { marked = it == null }
        waitFor { marked }
        val cached = fetch(false)
        assertEquals("NEWS24", cached[0].identifier)
        // An unforced fetch returns the very same cached list, still with NEWS24 first, so the
        // favourite shows only after a forced fetch.
        assertSame(cached, fetch(false))
        assertEquals(listOf("CINEMA", "NEWS24", "GBX1", "KIDS", "SPORT1", "SPORT2"), fetch(true).map { it.identifier })
        try {
            // Shifts of 9 × 3600 = 32400 seconds ahead keep all six channels, and −21 × 3600 =
            // −75600 seconds leave none. The list therefore keeps only channels with a current or
            // coming program.
            server.shiftClock(9 * 3600) // the server's schedule lies wholly ahead: every channel has coming programs
            assertEquals(6, fetch(true).size)
            server.shiftClock(-21 * 3600) // every program has ended
            assertEquals(emptyList<Channel>(), fetch(true))
        } finally {
            server.shiftClock(0)
        }

        var dvr: Array<Program>? = null
        provider.fetchDVRList(true) { p, _ -> dvr = p }
        waitFor { dvr != null }
        var inserted = false
        // Index 1 is NEWS24, which follows CINEMA in the forced order, and `[1]` is its program
        // after the one now on air.
        provider.insertDVR(fetch(true)[1].programsFromNow()[1]) { inserted = it == null }
        waitFor { inserted }
        provider.fetchDVRList(false) { p, _ -> dvr = p }
        // The unforced fetch answers from the list cached before the insert, with no wait, so it
        // is still empty.
        assertEquals(0, dvr!!.size)
        dvr = null
        provider.fetchDVRList(true) { p, _ -> dvr = p }
        waitFor { dvr != null }
        assertEquals(1, dvr!!.size)
    }

    @Test
    fun anUnreadableTokenIsReportedOnceAndNothingIsSent() {
        val main = openMain("rules-token@example.com")
        val channel = cachedChannels(main)[0]
        val program = channel.currentProgram()!!
        // The application's static context, taken through reflection so it can be cleared and
        // restored.
        val context = GarneBexApplication::class.java.getDeclaredField("context").apply { isAccessible = true }
        val app = context.get(null)
        val errors = mutableListOf<String?>()
        context.set(null, null) // no preferences can be opened
        try {
            main.channelProvider.fetchChannels(true) { _, e -> errors += e?.error }
            main.channelProvider.insertDVR(program) { errors += it?.error }
            main.channelProvider.performLikeDislike(true, channel) { errors += it?.error }
            main.viewModel.fetchPlaybackForChannel(channel.identifier) { _, e -> errors += e?.error }
            main.viewModel.fetchPlaybackForDVR(program) { _, e -> errors += e?.error }
            // Runs the main looper for one second of wall time, so any late or repeated callback
            // would be counted too.
            val end = System.currentTimeMillis() + 1000
            while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        } finally {
            context.set(null, app)
        }
        // Exactly five entries, in call order: each call reported the token error once.
        assertEquals(List(5) { "AuthToken Error" }, errors)
    }

    @Test
    fun playbackErrorsShowTheirDialogsOrAToast() {
        // Splash's location fetch: the first GPS fix, in Madrid where the server blocks SPORT1,
        // feeds the X-BTV-Location header of later calls.
        val app = RuntimeEnvironment.getApplication()
        // Without this permission Splash cannot read a location, and no location header would be
        // sent.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = openMain("rules-play@example.com")
        val byId = cachedChannels(main).associateBy { it.identifier }
        try {
            shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.4168; longitude = -3.7038 })
            // Latitude 40.4168 becomes "+40.416800000", and longitude −3.7038 becomes
            // "−003.703800000", zero-padded to three integer digits, each with nine decimals.
            waitFor { LastLocation.location == "latitude=+40.416800000; longitude=-003.703800000" }
            main.handleChannelClick(byId.getValue("SPORT1"))
            waitFor { alertTitle() == "Content not available in your location" }
        } finally {
            // Cleared so the location does not carry into later tests.
            LastLocation.latitude = ""
            LastLocation.longitude = ""
        }
        shownAlert()!!.dismiss()

        // The server knows no channel "GONE". That error shows a toast instead of a dialog.
        main.handleChannelClick(byId.getValue("NEWS24").copy(identifier = "GONE"))
        waitFor { ShadowToast.getTextOfLatestToast() == "Apologies, playback currently not available" }

        main.handleChannelClick(byId.getValue("CINEMA"))
        waitFor { alertTitle() == "Content not available with your subscription" }
        // The positive button opens the purchases tab and hides the video container.
        shownAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        nextFrame()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.tabbar_subfragment_container) is PurchasesFragment)
        assertEquals(View.GONE, main.findViewById<View>(R.id.video_view_container).visibility)
    }
}
