/*
 * Builds and shows the subscription-upgrade alert on the activity; as a Runnable it can be handed
 * to runOnUiThread.
 */
package com.garnebex.android

import androidx.appcompat.app.AlertDialog

internal class ShowAlertBuySubRunnable(private val activity: MainTabActivity) : Runnable {
    override fun run() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Content not available with your subscription")
        builder.setMessage("Please, upgrade your subcription to watch this content")
        // OK moves the user to the purchases tab and stops playback through BuySubClickListener.
        builder.setPositiveButton("OK", BuySubClickListener(activity))
        builder.show()
    }
}
