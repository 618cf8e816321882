/*
 * Checks the program guide two ways. The first test drives the real main TV screen through its
 * loading, error and content states against the stub server. The second mounts TestGuide in a bare
 * activity, hands it schedules directly and measures the cells the grid draws, turning widths back
 * into minutes at 6 dp per minute. TestGuide's click record shows which cells react.
 */
package com.garnebex.android

import android.text.SpannedString
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentActivity
import com.garnebex.android.tv.programguidelibrary.ProgramGuideFragment
import com.garnebex.android.tv.programguidelibrary.entity.ProgramGuideSchedule
import com.garnebex.android.tv.programguidelibrary.tv.EpgFragment.SimpleChannel
import com.garnebex.android.tv.programguidelibrary.tv.MainTVActivity
import com.jakewharton.threetenabp.AndroidThreeTen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt

/** A guide whose schedules the test gives. */
class TestGuide : ProgramGuideFragment<SimpleChannel, String>() {
    /**
     * Receives the program of each schedule the fragment reports as clicked, in click order, so
     * the layout test can tell real programs from filler cells.
     */
    val clicked = mutableListOf<String?>()
    override fun isTopMenuVisible() = true
    override fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<String>) { clicked += programGuideSchedule.program }
    /**
     * Left empty because the test feeds data through setData itself, so date requests and
     * refreshes need no answer.
     */
    override fun onScheduleSelected(programGuideSchedule: ProgramGuideSchedule<String>?) {}
    override fun requestingProgramGuideFor(localDate: LocalDate) {}
    override fun requestRefresh() {}
}

/** The program guide's rules: programs placed by time on each channel's line, gaps filled, and its states. */
class RulesGuideTest : TvAppTest() {

    /**
     * Displayed child of the guide's animator. The tests read 0 as loading, 1 as content and 2 as
     * the error page.
     */
    private fun shown(main: MainTVActivity) = main.findViewById<ViewAnimator>(R.id.programguide_content_animator).displayedChild

    @Test
    fun guideShowsLoadingThenErrorWithoutChannelsThenContentOnRefresh() {
        val main: MainTVActivity
        // The first check runs while the server's monitor is held, so no channel reply can have
        // moved the animator off loading yet.
        synchronized(server) {
            main = tvMain() // not signed in: the channel call fails
            assertEquals(0, shown(main))
        }
        waitFor { shown(main) == 2 }
        assertEquals("Channels not available", txt(main.window.decorView, R.id.programguide_error_message))
        signIn("guide@example.com")
        synchronized(server) {
            epg(main).requestRefresh()
            assertEquals(0, shown(main))
        }
        // Each poll advances the main looper so the refreshed channels get laid out into grid
        // lines.
        waitFor { tick(); guideLines(main).isNotEmpty() }
        assertEquals(1, shown(main))
    }

    @Test
    @Config(qualifiers = "w2000dp-television")
    fun programsLieInTimeOrderOnTheirChannelLineWithGapsFilled() {
        // The threetenabp backport must load its time-zone data before LocalDate.now() is called
        // below.
        AndroidThreeTen.init(app)
        val guide = TestGuide()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment and creates its view at once, before setData runs.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, guide).commitNow()
        // Rounds now down to a half-hour boundary, since 1800000 ms is 30 minutes. For example,
        // 10:47:12 becomes 10:30:00.
        val t0 = System.currentTimeMillis().let { it - it % 1800000 }
        fun at(min: Int) = t0 + min * 60000L
        fun program(from: Int, to: Int, title: String) = ProgramGuideSchedule(0, at(from), at(to), false, title, title)
        // The schedules are given out of order. P3 overlaps P2 from minute 80 to 90, and a
        // zero-length entry sits at minute 100.
        val schedules = listOf(program(60, 90, "P2"), program(0, 30, "P1"), program(80, 120, "P3 overlaps P2"), program(100, 100, "Empty"))
        guide.setData(listOf("A", "B").map { SimpleChannel(it, SpannedString(it), null) }, mapOf("A" to schedules), LocalDate.now())
        guide.setState(ProgramGuideFragment.State.Content)
        tick()

        val minute = 6 * host.resources.displayMetrics.density
        fun line(i: Int) = children(children(host.findViewById(R.id.programguide_grid))[i].findViewById(R.id.row))
        fun layout(i: Int) = line(i).map { txt(it, R.id.title) to (it.width / minute).roundToInt() }
        // Traced: P1 fills 0-30 and a blank filler covers 30-60. P2 fills 60-90, P3 is cut to
        // start where P2 ends so it spans 90-120, and the zero-length entry gets no cell.
        assertEquals(listOf("P1" to 30, "" to 30, "P2" to 30, "P3 overlaps P2" to 30), layout(0))
        // Channel B has no schedules, so its line is a single blank 120-minute cell.
        assertEquals(listOf("" to 120), layout(1))
        val hhmm = SimpleDateFormat("HH:mm")
        assertEquals((0 until 4).map { hhmm.format(Date(at(it * 30))) },
            children(host.findViewById(R.id.programguide_time_row)).map { (it as TextView).text.toString() })

        // Only the three real programs reach onScheduleClicked. Filler cells report nothing and
        // take no focus.
        line(0).forEach { it.performClick() }
        line(1).forEach { it.performClick() }
        assertEquals(listOf("P1", "P2", "P3 overlaps P2"), guide.clicked)
        assertFalse(line(0)[1].isFocusable)
    }
}
