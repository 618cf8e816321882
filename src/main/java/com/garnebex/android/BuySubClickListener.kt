/*
 * Dialog button handler that switches the tab bar to the subscriptions tab, swaps in the purchases
 * fragment, and hides and stops video playback.
 */
package com.garnebex.android

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout

internal class BuySubClickListener(private val activity: MainTabActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Every !! here throws if any of the four tab buttons has not been set on the activity
        // yet.
        activity.viewModel.setupTabBarButtonStates(
            activity.subsButton!!, arrayListOf(activity.liveTVButton!!, activity.dvrButton!!, activity.settingsButton!!))

        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.tabbar_subfragment_container, activity.purchasesFragment).commit()

        // hide the video view container and stop the player
        val videoViewContainer = activity.findViewById<FrameLayout>(R.id.video_view_container)
        videoViewContainer.visibility = View.GONE
        // The player may be null, in which case only the container is hidden.
        activity.player?.stop()
    }
}
