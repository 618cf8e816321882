/*
 * Groups a tab's icon and label, the image resources for its selected and deselected states, and
 * its fragment.
 */
package com.garnebex.android.models

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

class TabBarButton(
    val imageButton: ImageView,
    val textView: TextView,
    val selectedImageResource: Int,
    val deselectedImageResource: Int,
    val fragment: Fragment
)
