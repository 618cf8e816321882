/*
 * Shows the DVR recordings as a list with a search row on top and one section per channel, each
 * holding that channel's recorded programs. setupAdapter installs a new GroupAdapter whose first
 * group is the search section, then fetches the DVR list and passes it to setupPrograms.
 * setupPrograms fetches the channels and rebuilds every group after that first one. Search,
 * pull-to-refresh and deletion all end by rebuilding the channel sections from a fetched or
 * filtered program list. A click on a row either shows a notice for a scheduled program or passes
 * the program to MainTabActivity.
 */
package com.garnebex.android.DVR

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garnebex.android.API.APIService
import com.garnebex.android.MainTabActivity
import com.garnebex.android.R
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.Channel
import com.garnebex.android.models.DVRChannelItem
import com.garnebex.android.models.DVRRowItem
import com.garnebex.android.models.Program
import com.garnebex.android.models.RowSearchItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DVRFragment : Hilt_DVRFragment() {

    @Inject
    lateinit var httpClient:APIService

    /**
     * Supplies the DVR list, the channel list and deletion, each through a completion callback.
     */
    @Inject
    lateinit var channelProvider: ChannelProviderInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.d_v_r_fragment, container, false)
    }

    private lateinit var viewModel: DVRViewModel

    /**
     * requireView works here because the view was already inflated in onCreateView; the view model
     * is assigned before any list setup.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(DVRViewModel::class.java)
        setupAdapter()
        setupRefresh()
    }

    private fun setupRefresh() {
        val refresh = requireView().findViewById<SwipeRefreshLayout?>(R.id.dvr_swiperefreshlayout)
        refresh.setOnRefreshListener {
            // The programs and error given here are ignored; refreshItems rebuilds the adapter,
            // and that fetches the list again with false.
            channelProvider.fetchDVRList(true) { programs, error ->
                refreshItems()
            }
        }
    }

    /**
     * Stops the spinner and rebuilds the whole list, dropping any search filter that was applied.
     */
    internal fun refreshItems() {
        if (requireView().findViewById<RecyclerView?>(R.id.dvr_recyclerview) == null) {return}
        val refresh = requireView().findViewById<SwipeRefreshLayout?>(R.id.dvr_swiperefreshlayout)
        refresh.isRefreshing = false
        setupAdapter()
    }

    /**
     * The two views are always set opposite to each other, so either the empty message or the list
     * is visible, not both.
     */
    internal fun showHideEmptyProgramsMessage(show:Boolean) {
        if(show){
            val emptyContainer =  requireView().findViewById<ConstraintLayout?>(R.id.dvr_empty_message_container)
            emptyContainer.visibility = View.VISIBLE
            val recyclerView =  requireView().findViewById<RecyclerView?>(R.id.dvr_recyclerview)
            recyclerView.visibility =  View.GONE
        }else{
            val emptyContainer =  requireView().findViewById<ConstraintLayout?>(R.id.dvr_empty_message_container)
            emptyContainer.visibility = View.GONE
            val recyclerView =  requireView().findViewById<RecyclerView?>(R.id.dvr_recyclerview)
            recyclerView.visibility =  View.VISIBLE
        }
    }

    /**
     * A new adapter replaces the old one on every call, so earlier sections are discarded rather
     * than merged.
     */
    private fun setupAdapter() {
        if (requireView().findViewById<RecyclerView?>(R.id.dvr_recyclerview) == null) {return}
        val groupAdapter = GroupAdapter<GroupieViewHolder>()
        val recyclerView = requireView().findViewById<RecyclerView?>(R.id.dvr_recyclerview)
        recyclerView!!.adapter = groupAdapter
        val searchSection  = Section()
        val searchItem = RowSearchItem(
            searchHandler = { searchVal ->
                handleSearch(searchVal)
            }
        )
        searchSection.setHeader(searchItem)
        groupAdapter.add(searchSection)
        groupAdapter.setOnItemClickListener { item, view ->
            handleAdapterClick(item)
        }
        // On a null or empty list only the search row stays, and the empty message is left as it
        // was.
        channelProvider.fetchDVRList(false) { dvrList, error ->
            if (dvrList == null || dvrList.isEmpty()) return@fetchDVRList
            setupPrograms(dvrList)
        }
     }

    internal fun notifyDataChanged(){
        if (requireView().findViewById<RecyclerView?>(R.id.dvr_recyclerview) == null) {return}
        // Nothing runs if the fragment has no activity.
        this.activity?.runOnUiThread {
            requireView().findViewById<RecyclerView?>(R.id.dvr_recyclerview).adapter?.notifyDataSetChanged()
        }
    }

    internal fun setupPrograms(programs:Array<Program>){
        channelProvider.fetchChannels(false) { channels, error ->
            if (channels == null) return@fetchChannels
            // The sections replace the channel sections of the adapter the list already holds. If
            // the view is gone or that adapter is not a GroupAdapter, nothing is added.
            val groupAdapter =
                view?.findViewById<RecyclerView?>(R.id.dvr_recyclerview)
                    ?.adapter as? GroupAdapter<GroupieViewHolder> ?: return@fetchChannels
            // Group 0 is the search section from setupAdapter; removing everything after it keeps
            // repeated calls from stacking duplicate channel sections.
            while (groupAdapter.groupCount > 1) groupAdapter.removeGroup(groupAdapter.getGroup(1))
            // Channels are collected in order of first appearance among the programs, so programs
            // on channels B, A, B give section B with two rows, then section A with one.
            var programChannels = arrayListOf<Channel>()
            programs.forEach {
                // A program whose channel is not in the list gets no section.
                val channelMatch = channels.firstOrNull { channel -> channel.identifier == it.channelId } ?: return@forEach
                if(!programChannels.contains(channelMatch))programChannels.add(channelMatch)
            }
            programChannels.forEach{ channel ->
                val channelSection = Section()
                val channelItem = DVRChannelItem(channel)
                channelSection.setHeader(channelItem)
                // Each row's callback refreshes the whole adapter rather than a single item.
                val programRows = programs.filter{ program -> program.channelId == channel.identifier }.map { program ->
                    DVRRowItem(
                        program,
                        {
                            notifyDataChanged()
                        }
                    )
                }
                channelSection.addAll(programRows)
                groupAdapter.add(channelSection)
            }
            // Runs even when no program matched a channel, so the list can show only the search
            // row with the empty message hidden.
            showHideEmptyProgramsMessage(false)
        }

    }

    /**
     * A null list shows the empty message, an empty list changes nothing, and an empty query
     * restores the full unfiltered list.
     */
    private fun handleSearch(searchValue:Editable){
        channelProvider.fetchDVRList(false) { dvrList, error ->
            if (dvrList == null)
               return@fetchDVRList showHideEmptyProgramsMessage(true)
            if (dvrList.isEmpty()) return@fetchDVRList
            if(searchValue.isEmpty())return@fetchDVRList setupPrograms(dvrList)
            var filteredPrograms = arrayListOf<Program>()
            dvrList.forEach{dvrProgram ->
                if(dvrProgram.channelId == null) return@forEach
                // The match compares against the channel identifier string, not a display name,
                // and is case-insensitive by substring; "news" matches a title "Evening News".
                val channelName = dvrProgram.channelId!!.lowercase()
                val programName = dvrProgram.title.lowercase()
                val searchVal = searchValue.toString().lowercase()
                if(programName.contains(searchVal) || channelName.contains(searchVal)){
                    filteredPrograms.add(dvrProgram)
                }
            }
            // With no matches the array is empty, so setupPrograms removes all channel sections
            // and leaves just the search row.
            setupPrograms(filteredPrograms.toTypedArray())
        }
    }

    /**
     * Only program rows react; clicks on the search row or a channel header fall through the cast
     * and do nothing.
     */
    private fun handleAdapterClick(clicked:Any){
        val ctx = context ?: return
        val programRow = (clicked as? DVRRowItem) ?: return
        val program = programRow.program
        // A scheduled program shows a notice and returns early, so it is never passed on for
        // playback.
        if(programRow.program.isScheduled) {
                this.activity?.runOnUiThread {
                    val dialog = AlertDialog.Builder(ctx)
                    dialog.setTitle("Scheduled to Record")
                    dialog.setMessage("This program will be available for playback after it is finished recording")
                    dialog.setPositiveButton("OK") { dialog, which ->
                    }
                    dialog.show()
                }
            return

        }
        // If the host activity is not a MainTabActivity, the click is dropped.
        val mainTabActivity = activity as? MainTabActivity
        mainTabActivity?.handleDVRClick(program)
    }

    /**
     * A program counts as recording when a DVR entry has the same title, start time, end time and
     * channel; a null list or a failed fetch gives false.
     */
    fun isProgramRecording(program: Program, completion:(isRecording:Boolean)->Unit){
        return channelProvider.fetchDVRList(false) { dvrList, error ->
            val isRecording = dvrList?.any { dvrProgram ->
                dvrProgram.title == program.title &&
                        dvrProgram.startTime == program.startTime &&
                        dvrProgram.endTime == program.endTime &&
                        dvrProgram.channelId == program.channelId
            } ?: false
           completion(isRecording)
        }
    }
    /**
     * On a successful delete the list is refetched with true and the sections rebuilt before the
     * caller is told.
     */
    fun removeDVR(program:Program, completion:(error: GarneBexError?) ->Unit){
        channelProvider.deleteDVR(program) { error ->
            if(error == null){
                // The completion reports the delete result, not the refresh result
                channelProvider.fetchDVRList(true){dvrList,fetchError ->
                    if(fetchError == null && dvrList != null){
                        setupPrograms(dvrList)
                        notifyDataChanged()
                        completion(error)
                    }else completion(error)
                }
                return@deleteDVR
            }
            // A failed delete skips the refetch and leaves the list unchanged.
            completion(error)
        }
    }
}
