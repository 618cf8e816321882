/*
 * A leanback horizontal grid whose scroll position is expressed as a timeline offset. offset()
 * works out the current timeline point from the first visible child and the starts table;
 * scrollToOffset records a target, and syncScroll scrolls by the difference, either at once or
 * after the pending layout. Scrolls the row makes on its own are reported through onScrolledTo,
 * while the syncing flag keeps requested scrolls from being reported back and echoing across the
 * guide.
 */
package com.garnebex.android.tv.programguidelibrary.row

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.setFocusOutAllowed
import androidx.recyclerview.widget.RecyclerView

/**
 * One horizontal line of the guide. Its items lie end to end along the timeline; every line of the
 * guide scrolls to the same timeline point (offset) as the one the user moves in.
 */
open class ProgramGuideRowGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalGridView(context, attrs, defStyle) {

    /** The x of each item along the timeline, then the end of the last one. */
    var starts = IntArray(1)

    /** Told the row's offset when the row scrolls by itself (focus or touch). */
    var onScrolledTo: ((Int) -> Unit)? = null

    /**
     * The offset last asked for through scrollToOffset; onLayout applies it again.
     */
    private var target = 0
    /**
     * True only while syncScroll is scrolling, so the listener does not report those scrolls.
     */
    private var syncing = false

    init {
        // Scroll only as far as the focused program needs, so the lines keep the time in view.
        focusScrollStrategy = FOCUS_SCROLL_ITEM
        // Left and right stay inside the row.
        setFocusOutAllowed(false, false)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!syncing && dx != 0) onScrolledTo?.invoke(offset())
            }
        })
    }

    private fun offset(): Int {
        val child = getChildAt(0) ?: return 0
        // The first child's timeline start minus how far its left edge lies past the padding.
        // Example: position 2 with starts[2] 360 and left -20 under zero padding gives 380. A
        // position outside starts counts as 0.
        return starts.getOrElse(getChildLayoutPosition(child)) { 0 } - child.left + paddingLeft
    }

    /** Puts timeline point x at the row's start, now or after the pending layout. */
    fun scrollToOffset(x: Int) {
        target = x
        // While a layout is pending, child positions are stale, so onLayout does the sync instead.
        if (!isLayoutRequested) syncScroll()
    }

    private fun syncScroll() {
        // Nothing to do in an empty row or when the row is already at the target.
        if (childCount == 0 || offset() == target) return
        syncing = true
        scrollBy(target - offset(), 0)
        syncing = false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Reapplies the target after each layout, since new or rebound children change what
        // offset() reads.
        syncScroll()
    }

    // Entering the row focuses a program in view; when none is wholly in view, the one at its start.
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean =
        super.onRequestFocusInDescendants(direction, previouslyFocusedRect) ||
            (0 until childCount).map { getChildAt(it) }.any { it.right > paddingLeft && it.requestFocus() }
}
