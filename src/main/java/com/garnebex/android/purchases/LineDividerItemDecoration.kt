/*
 * Draws grey separators beneath RecyclerView rows, spanning the list's width inside its padding.
 */
package com.garnebex.android.purchases

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a thin grey line under every row but the last, so rows are told apart without spacing.
 */
open class LineDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        color = Color.LTGRAY
        // Using the density as the stroke width makes the line one dp thick; at density 2.0 it is
        // 2 px.
        strokeWidth = context.resources.displayMetrics.density
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // childCount counts only attached views, so the skipped child is the last visible row.
        // With zero or one child, nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val y = parent.getChildAt(i).bottom.toFloat()
            c.drawLine(parent.paddingLeft.toFloat(), y, (parent.width - parent.paddingRight).toFloat(), y, paint)
        }
    }
}
