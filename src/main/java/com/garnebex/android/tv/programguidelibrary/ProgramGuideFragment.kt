/*
 * Lays out a TV program guide as a vertical grid of channel lines under a scrolling time row, all
 * placed on one pixel timeline. Subclasses supply the data: onViewCreated asks
 * requestingProgramGuideFor for today, and the subclass answers through setState and setData.
 * setData sets the timeline start to the earlier of the first program and now, rounded down to a
 * half hour, turns each channel's programs into pixel spans with rowItems, and builds adapters for
 * the lines and the time row. Any line that scrolls reports to scrollGuideTo, which moves the time
 * row and all attached lines to the same offset and re-places the now marker.
 */
package com.garnebex.android.tv.programguidelibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garnebex.android.R
import com.garnebex.android.databinding.ProgramguideFragmentBinding
import com.garnebex.android.databinding.ProgramguideItemChannelBinding
import com.garnebex.android.databinding.ProgramguideItemProgramContainerBinding
import com.garnebex.android.databinding.ProgramguideItemRowBinding
import com.garnebex.android.databinding.ProgramguideItemTimeBinding
import com.garnebex.android.tv.programguidelibrary.entity.ProgramGuideChannel
import com.garnebex.android.tv.programguidelibrary.entity.ProgramGuideSchedule
import com.garnebex.android.tv.programguidelibrary.item.ProgramGuideItemView
import com.garnebex.android.tv.programguidelibrary.row.ProgramGuideRowGridView
import kotlin.math.roundToInt
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * A TV program guide: one line a channel (logo and name, then its programs sized by their length)
 * under a line of times with the current time marked. Focusing a program selects it; a click
 * reports it.
 */
abstract class ProgramGuideFragment<C : ProgramGuideChannel, T> : Fragment() {

    /**
     * setState maps each state to one child of the content animator: Loading 0, Content 1, Error
     * 2.
     */
    sealed class State {
        object Loading : State()
        object Content : State()
        class Error(val errorMessage: String?) : State()
    }

    /** The date the guide shows. */
    lateinit var currentDate: LocalDate

    /**
     * Null outside the view's lifetime; every method that touches views returns early when it is
     * null.
     */
    private var binding: ProgramguideFragmentBinding? = null
    /**
     * Timeline zero in epoch milliseconds; px() measures every position from it.
     */
    private var startMillis = 0L
    /**
     * The last shared timeline offset, reapplied to each channel line when it is bound.
     */
    private var offset = 0
    private var pxPerMinute = 0f
    private var channelWidth = 0
    private var rowHeight = 0

    abstract fun isTopMenuVisible(): Boolean
    abstract fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<T>)
    abstract fun onScheduleSelected(programGuideSchedule: ProgramGuideSchedule<T>?)
    abstract fun requestingProgramGuideFor(localDate: LocalDate)
    abstract fun requestRefresh()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val density = resources.displayMetrics.density
        // Six density-independent pixels a minute: at density 2 that is 12 px a minute, or 360 px
        // a half hour.
        pxPerMinute = 6 * density
        channelWidth = (160 * density).roundToInt()
        rowHeight = (64 * density).roundToInt()
        val b = ProgramguideFragmentBinding.inflate(inflater, container, false)
        binding = b
        b.programguideMenuVisibleMargin.visibility = if (isTopMenuVisible()) View.VISIBLE else View.GONE
        // Left padding equal to the channel column keeps the times above the program rows, not
        // above the logos.
        b.programguideTimeRow.setPadding(channelWidth, 0, 0, 0)
        b.programguideTimeRow.onScrolledTo = ::scrollGuideTo
        // The now marker depends on the time row's position and width, so it is placed again after
        // every layout.
        b.programguideTimeRow.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> markNow() }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentDate = LocalDate.now()
        requestingProgramGuideFor(currentDate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The content animator shows the loading view, the guide or the error message. */
    fun setState(state: State) {
        val b = binding ?: return
        // Any state other than Error clears the message, because the as? cast yields null.
        b.programguideErrorMessage.text = (state as? State.Error)?.errorMessage
        b.programguideContentAnimator.displayedChild = when (state) {
            State.Loading -> 0
            State.Content -> 1
            is State.Error -> 2
        }
    }

    fun setData(
        channels: List<C>,
        channelEntries: Map<String, List<ProgramGuideSchedule<T>>>,
        selectedDate: LocalDate
    ) {
        currentDate = selectedDate
        val b = binding ?: return
        val now = System.currentTimeMillis()
        val schedules = channelEntries.values.flatten()
        // The start is the earlier of the first program and now, rounded down to a half-hour mark
        // of epoch time; with no schedules both values are now.
        startMillis = halfHour(minOf(schedules.minOfOrNull { it.startsAtMillis } ?: now, now))
        // Adding HALF_HOUR - 1 before rounding down rounds the end up: an end 10 minutes past a
        // mark goes to the next mark, while an end exactly on a mark stays there.
        val endMillis = halfHour(maxOf(schedules.maxOfOrNull { it.endsAtMillis } ?: now, now) + HALF_HOUR - 1)
        // Schedules are matched to channels by id; a channel with none gets one empty item over
        // the whole timeline, or no items when the timeline is empty.
        val rows = channels.map { it to rowItems(channelEntries[it.id].orEmpty(), px(endMillis)) }

        b.programguideGrid.adapter = Adapter(rows.size, ::channelLine) { line, position ->
            val (channel, items) = rows[position]
            (line.tag as Line).let {
                it.channel.programguideChannelName.text = channel.name
                Glide.with(it.channel.programguideChannelLogo).load(channel.imageUrl)
                    .error(R.drawable.programguide_icon_placeholder).into(it.channel.programguideChannelLogo)
                // Each item's x plus the timeline end, which the row's offset() reads to turn
                // child positions into a timeline point.
                it.row.starts = (items.map { item -> item.start } + px(endMillis)).toIntArray()
                it.row.adapter = programs(items)
                // A freshly bound line would otherwise keep its own scroll position; this moves it
                // to the shared offset.
                it.row.scrollToOffset(offset)
            }
        }

        // One label per half hour: a four-hour timeline gives 8 labels and 9 entries in starts.
        val times = ((endMillis - startMillis) / HALF_HOUR).toInt()
        b.programguideTimeRow.starts = IntArray(times + 1) { px(startMillis + it * HALF_HOUR) }
        b.programguideTimeRow.adapter = Adapter(times, {
            ProgramguideItemTimeBinding.inflate(LayoutInflater.from(it.context), it, false).root
        }) { view, position ->
            val at = startMillis + position * HALF_HOUR
            // The width is the difference of two rounded positions, so each label edge lands
            // exactly on its starts entry and rounding never piles up along the row.
            view.layoutParams = view.layoutParams.apply { width = px(at + HALF_HOUR) - px(at) }
            (view as android.widget.TextView).text =
                DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault()))
        }
        // Puts the half hour that contains now at the start of every line.
        scrollGuideTo(px(halfHour(now)))
    }

    /**
     * Kept in each line view's tag so binding and scrollGuideTo can reach the channel views and
     * the row.
     */
    private class Line(val channel: ProgramguideItemChannelBinding, val row: ProgramGuideRowGridView)

    /**
     * A pixel span on the timeline; a null schedule marks an empty gap.
     */
    private inner class Item(val schedule: ProgramGuideSchedule<T>?, val start: Int, val end: Int)

    /**
     * A single-view-type adapter shared by the channel grid, the time row and each program row:
     * create builds a view and bind fills it for a position.
     */
    private class Adapter(
        private val count: Int,
        private val create: (ViewGroup) -> View,
        private val bind: (View, Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(create(parent)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(holder.itemView, position)
    }

    /** A channel's line: its logo and name, then the row of its programs. */
    private fun channelLine(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val line = LinearLayout(parent.context)
        val channel = ProgramguideItemChannelBinding.inflate(inflater, line, false)
        val row = ProgramguideItemRowBinding.inflate(inflater, line, false)
        line.addView(channel.root, LinearLayout.LayoutParams(channelWidth, rowHeight))
        line.addView(row.root, LinearLayout.LayoutParams(0, rowHeight, 1f))
        // Scrolling any line by focus or touch moves the whole guide.
        row.row.onScrolledTo = ::scrollGuideTo
        line.tag = Line(channel, row.row)
        return line
    }

    private fun programs(items: List<Item>) = Adapter(items.size, {
        ProgramguideItemProgramContainerBinding.inflate(LayoutInflater.from(it.context), it, false).root
    }) { view, position ->
        val item = items[position]
        // The width equals the item's pixel span, so the row's children lie end to end exactly as
        // listed in starts.
        view.layoutParams = view.layoutParams.apply { width = item.end - item.start; height = rowHeight }
        (view as ProgramGuideItemView).setSchedule(item.schedule)
        view.setOnClickListener { item.schedule?.let { onScheduleClicked(it) } }
        view.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) item.schedule?.let { onScheduleSelected(it) } }
    }

    /** A channel's programs in time order along the timeline, gaps filled with empty items. */
    private fun rowItems(schedules: List<ProgramGuideSchedule<T>>, end: Int): List<Item> {
        // Walks the programs in start order, with x marking the end of what is already placed.
        // Example with end 720: spans 0-180 and 360-540 give 0-180, a gap 180-360, 360-540 and a
        // gap 540-720.
        val items = mutableListOf<Item>()
        var x = 0
        for (schedule in schedules.sortedBy { it.startsAtMillis }) {
            // A program that overlaps the previous one is cut so it begins where the previous one
            // ended.
            val from = maxOf(px(schedule.startsAtMillis), x)
            val to = px(schedule.endsAtMillis)
            // Programs wholly covered by earlier ones, or with no width, are left out.
            if (to <= from) continue
            if (from > x) items.add(Item(null, x, from))
            items.add(Item(schedule, from, to))
            x = to
        }
        if (x < end) items.add(Item(null, x, end))
        return items
    }

    /** Scrolls the timeline and every channel line to timeline point x. */
    private fun scrollGuideTo(x: Int) {
        // Stored even when there is no view, so lines bound later pick it up.
        offset = x
        val b = binding ?: return
        b.programguideTimeRow.scrollToOffset(x)
        // Only attached lines are scrolled; recycled ones get the offset when they are bound
        // again.
        for (i in 0 until b.programguideGrid.childCount) {
            (b.programguideGrid.getChildAt(i).tag as? Line)?.row?.scrollToOffset(x)
        }
        markNow()
    }

    /** Places the current time indicator over the timeline, hidden while now is scrolled away. */
    private fun markNow() {
        val b = binding ?: return
        val timeRow = b.programguideTimeRow
        val indicator = b.programguideCurrentTimeIndicator.root
        // Converts now to the time row's coordinates: the padding, plus now's timeline position,
        // minus the scroll.
        val x = timeRow.paddingLeft + px(System.currentTimeMillis()) - offset
        // Hidden when that point falls under the channel column or past the row's right edge.
        indicator.visibility = if (x >= timeRow.paddingLeft && x < timeRow.width) View.VISIBLE else View.INVISIBLE
        // Shifted by half the indicator's width so its centre sits on now.
        indicator.x = timeRow.x + x - indicator.width / 2f
    }

    /**
     * Example: 90 minutes after startMillis at 12 px a minute gives 1080 px; times before
     * startMillis give negative values.
     */
    private fun px(millis: Long) = ((millis - startMillis) / 60000f * pxPerMinute).roundToInt()

    /**
     * Rounds down to a multiple of 30 minutes of epoch time.
     */
    private fun halfHour(millis: Long) = millis - millis % HALF_HOUR

    private companion object {
        const val HALF_HOUR = 30 * 60 * 1000L
    }
}
