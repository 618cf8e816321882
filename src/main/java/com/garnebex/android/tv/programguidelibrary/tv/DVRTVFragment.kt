/*
 * Shows the recorded programs as a list with one row per channel. When the view is created, it
 * attaches an empty GroupAdapter to the recycler view. It then asks the channel provider for the
 * DVR list and, inside that callback, for the channels. Rows are added or the empty message is
 * shown only inside this second callback.
 */
package com.garnebex.android.tv.programguidelibrary.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnebex.android.R
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.models.Program
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DVRTVFragment: Hilt_DVRTVFragment() {

    @Inject
    lateinit var channelProvider: ChannelProviderInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_d_v_r_t_v, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = GroupAdapter<GroupieViewHolder>()
        requireView().findViewById<RecyclerView>(R.id.tv_dvr_recyclerview).adapter = adapter

        // If the program list is null, the screen stays as it is, with no empty message and no
        // rows.
        channelProvider.fetchDVRList(false) { programList, error ->
            channelProvider.fetchChannels(false) { channelList, error ->
                if (programList != null) {
                    if (programList.isEmpty()) {
                        requireView().findViewById<TextView>(R.id.empty_dvr_tv_message).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.empty_dvr_tv_message).visibility = View.GONE

                        // group the recorded programs by channel, keeping their order
                        var channelDVRMap = mutableMapOf<String?, ArrayList<Program>>()
                        for(program in programList) {
                            // All programs with a null channel id share one group under the null
                            // key.
                            channelDVRMap.getOrPut(program.channelId) { arrayListOf() }.add(program)
                        }

                        for ((channelID, dvrProgramsList) in channelDVRMap) {
                            // Each channel group becomes one row. For example, programs on
                            // channels A, B, A give two rows: A with two programs, then B.
                            adapter.add(TVDVRItem(dvrProgramsList, channelProvider))
                        }
                    }
                }
            }
        }
    }
}
