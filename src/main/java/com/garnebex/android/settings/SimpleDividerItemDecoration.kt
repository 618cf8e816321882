package com.garnebex.android.settings

import android.content.Context
import com.garnebex.android.purchases.LineDividerItemDecoration

/**
 * The settings lists use the same thin line between rows as the purchase lists.
 */
class SimpleDividerItemDecoration(context: Context) : LineDividerItemDecoration(context)
