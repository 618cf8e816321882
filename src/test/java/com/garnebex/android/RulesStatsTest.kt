/*
 * Checks that the player tracker holds its statistics until the stub server gives it a session,
 * and that the models survive a Parcel intact. events() reads back what the server recorded for
 * one account and content key as "evt=val" strings, or null while no such session exists.
 */
package com.garnebex.android

import android.os.Parcel
import android.os.Parcelable
import com.garnebex.android.brtsdk.BRTPlayerTracker
import com.garnebex.android.models.Channel
import com.garnebex.android.models.PackageItemImage
import com.garnebex.android.models.Program
import com.garnebex.android.models.TvPackage
import com.garnebex.android.models.TvPackageChannel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Rules under jobs 10 and 15: statistics queueing in brtsdk, and the models' Parcelable round trips. */
class RulesStatsTest : AppTest() {

    private fun events(email: String, content: String): List<String>? =
        server.statsSessions().firstOrNull { it.email == email && it.data["key_content"] == content }
            ?.events?.map { "${it["evt"]}=${it["val"]}" }

    @Test
    fun trackerQueuesEventsUntilSessionIdentifierArrives() {
        val email = "rules-stats@example.com"
        val token = signIn(email).token
        val at = EventTime(0, Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0)
        // Both trackers are made and fed while the server is locked, so every event must wait in a
        // queue.
        synchronized(server) { // the stub server answers nothing while this is held: no session identifier yet
            val tracker = BRTPlayerTracker(token, mapOf("content" to "GBX1"))
            tracker.onKeepAlive() // not playing: no keep-alive
            tracker.onIsPlayingChanged(at, true)
            tracker.onKeepAlive()
            tracker.onPlaybackStateChanged(at, Player.STATE_BUFFERING)
            tracker.onPlaybackStateChanged(at, Player.STATE_READY)
            tracker.onMediaItemTransition(at, MediaItem.fromUri("http://127.0.0.1/live.mpd"), 0)
            tracker.onIsPlayingChanged(at, false)
            // At most 65 events wait: the 66th replaces the queue.
            val flood = BRTPlayerTracker(token, mapOf("content" to "KIDS"))
            // The 66 dropped-frame events overflow the queue, so only the last one, carrying 66,
            // reaches the server as dvf=66.0.
            for (i in 1..66) flood.onDroppedVideoFrames(at, i, 0)
            // Gives any premature upload time to arrive, so the null check really shows that
            // nothing was sent.
            Thread.sleep(300)
            assertEquals(null, events(email, "GBX1"))
        }
        waitFor { events(email, "GBX1")?.size == 6 && events(email, "KIDS")?.size == 1 }
        // Sorted because the server may record them in any order. The six come from starting play,
        // the second keep-alive, buffering, ready, the media transition and pausing.
        assertEquals(listOf("buf=false", "buf=true", "ka=none", "status=paused", "status=playing", "url=http://127.0.0.1/live.mpd"),
            events(email, "GBX1")!!.sorted())
        assertEquals(listOf("dvf=66.0"), events(email, "KIDS"))
    }

    /**
     * Writes the object, then a marker int. After rewinding, the marker reads back as 42 only if
     * reading the object consumed exactly the bytes its write produced.
     */
    private fun <T : Parcelable> roundTrip(p: T): T {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(p, 0)
        parcel.writeInt(42) // whatever follows must still be read where it was written
        parcel.setDataPosition(0)
        // The object's own class loader lets the Parcel find its CREATOR.
        val back = parcel.readParcelable<T>(p.javaClass.classLoader)!!
        assertEquals(42, parcel.readInt())
        parcel.recycle()
        return back
    }

    @Test
    fun parcelableModelsRoundTrip() {
        val image = PackageItemImage("white", "http://127.0.0.1/media/images/SPORT1-white.png")
        val pkg = TvPackage("Sports", listOf("google#garnebex.sports.monthly", "apple#7"), listOf("google#garnebex.sports.monthly"),
            listOf(TvPackageChannel("SPORT1", listOf(image)), TvPackageChannel("SPORT2", emptyList())), listOf(image))
        val program = Program("A live match", "Match Day", 1.7e9, 3, 1, 1.7e9 + 7200, null, null, "SCHEDULED")
        for (p in listOf(image, pkg.channel[0], pkg, program)) assertEquals(p, roundTrip(p))
        // A data class equals compares array properties by identity. Each copy is therefore
        // compared with the returned arrays swapped in, and then the arrays are compared by
        // content.
        val channel = Channel("SPORT1", "Live football", null, "Sport One", true, false, true, "HD",
            arrayOf(program, program.copy(channelId = "SPORT1", image = "/a.png")), arrayOf(Channel.ChannelImage("legacy-light", null)))
        // The copy with a price and null images also takes the null-array path through the Parcel.
        for (c in listOf(channel, channel.copy(price = 9.99f, images = null))) {
            val back = roundTrip(c)
            assertEquals(c.copy(programs = back.programs, images = back.images), back)
            assertArrayEquals(c.programs, back.programs)
            assertArrayEquals(c.images, back.images)
        }
    }
}
