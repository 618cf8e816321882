/*
 * What the guide needs of a channel; id is the key for the channel's schedule list in setData.
 */
package com.garnebex.android.tv.programguidelibrary.entity

import android.text.Spanned

/** A channel row of the guide: its logo and name come before its programs. */
interface ProgramGuideChannel {
    val id: String
    val name: Spanned?
    val imageUrl: String?
}
