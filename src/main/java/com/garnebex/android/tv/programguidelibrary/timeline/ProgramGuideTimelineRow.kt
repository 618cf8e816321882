/*
 * Reuses the row grid's offset scrolling for the time labels, so ProgramGuideFragment moves it
 * with scrollToOffset, while blocking focus on the row and its cells so D-pad moves pass over it.
 */
package com.garnebex.android.tv.programguidelibrary.timeline

import android.content.Context
import android.util.AttributeSet
import com.garnebex.android.tv.programguidelibrary.row.ProgramGuideRowGridView

/** The line of times above the channels; it scrolls with them and never takes focus. */
class ProgramGuideTimelineRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ProgramGuideRowGridView(context, attrs, defStyle) {
    init {
        isFocusable = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }
}
