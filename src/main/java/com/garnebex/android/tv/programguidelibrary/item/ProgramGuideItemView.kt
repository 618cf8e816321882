/*
 * Draws one cell of a channel row. setSchedule fills the title and time range, and makes the cell
 * focusable and clickable only for a real program, so gaps are skipped by focus and ignore clicks.
 * While the program is on, a progress bar shows the share already elapsed. paint() rebuilds the
 * background after every schedule change and focus change: transparent for gaps, highlighted when
 * focused, dark otherwise.
 */
package com.garnebex.android.tv.programguidelibrary.item

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garnebex.android.databinding.ProgramguideItemProgramBinding
import com.garnebex.android.tv.programguidelibrary.entity.ProgramGuideSchedule
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/** A program of a row: title, time and, while it is on, its progress. A gap has no schedule. */
class ProgramGuideItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflated on first use, with the orientation set before the children are added.
     */
    private val binding by lazy {
        orientation = VERTICAL
        ProgramguideItemProgramBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setSchedule(schedule: ProgramGuideSchedule<*>?) {
        isFocusable = schedule != null
        isFocusableInTouchMode = schedule != null
        isClickable = schedule != null
        binding.title.text = schedule?.displayTitle
        binding.programTime.text = schedule?.let { time(it.startsAtMillis) + " - " + time(it.endsAtMillis) }
        // The program image is never shown by this view.
        binding.tvguideProgramImageview.visibility = GONE
        val now = System.currentTimeMillis()
        val onNow = schedule != null && now >= schedule.startsAtMillis && now < schedule.endsAtMillis
        binding.progress.visibility = if (onNow) VISIBLE else GONE
        if (onNow) {
            binding.progress.max = 100
            // The elapsed share in percent, computed in Long before toInt: a 60-minute program 15
            // minutes in gives 25. onNow requires start <= now < end, so the divisor here is never
            // zero.
            binding.progress.progress =
                ((now - schedule!!.startsAtMillis) * 100 / (schedule.endsAtMillis - schedule.startsAtMillis)).toInt()
        }
        paint()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Repaints so the background follows focus.
        paint()
    }

    private fun paint() {
        background = GradientDrawable().apply {
            setColor(if (!isFocusable) Color.TRANSPARENT else if (isFocused) 0xFF1E88E5.toInt() else 0xFF37474F.toInt())
            setStroke(2, Color.BLACK)
        }
    }

    private fun time(millis: Long) =
        DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))
}
