/*
 * Holds one program's time span and display data; the guide places it by its two times and hands
 * the whole value back on click or focus.
 */
package com.garnebex.android.tv.programguidelibrary.entity

import org.threeten.bp.Instant

/** One program of a channel, from startsAtMillis to endsAtMillis (epoch milliseconds). */
data class ProgramGuideSchedule<T>(
    val id: Long,
    val startsAtMillis: Long,
    val endsAtMillis: Long,
    val isCurrentProgram: Boolean,
    val displayTitle: String?,
    val program: T?
) {
    companion object {
        /**
         * Builds a schedule from Instants, turning both ends into epoch milliseconds.
         */
        fun <T> createScheduleWithProgram(
            id: Long,
            startsAt: Instant,
            endsAt: Instant,
            isCurrentProgram: Boolean,
            title: String?,
            program: T
        ) = ProgramGuideSchedule(id, startsAt.toEpochMilli(), endsAt.toEpochMilli(), isCurrentProgram, title, program)
    }
}
