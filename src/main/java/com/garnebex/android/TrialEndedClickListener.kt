package com.garnebex.android

import android.content.DialogInterface

// to handle the trial info user selection
internal object TrialEndedClickListener: DialogInterface.OnClickListener {
    /**
     * Does nothing, and the AlertDialog still closes itself after the tap.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
