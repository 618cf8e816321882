/*
 * A leanback vertical grid that holds the guide's channel lines; ProgramGuideFragment sets its
 * adapter, and the grid only changes the base grid's rule for focus leaving its ends.
 */
package com.garnebex.android.tv.programguidelibrary

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.setFocusOutAllowed

/** The guide's channel lines, one under another. */
class ProgramGuideGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VerticalGridView(context, attrs, defStyle) {
    init {
        // Up from the first line leaves for the tab bar; down from the last stays in the guide.
        setFocusOutAllowed(true, false)
    }
}
