/*
 * Lists the shop's packages in a RecyclerView and lets the user restore purchases. After the view
 * is inflated, onActivityCreated wires both parts. setupAdapter asks channelProvider for the shop
 * and fills a Groupie adapter with PackageItem rows, and tapping a row opens
 * PackageDetailsActivity. The restore button shows a spinner until billingClientManager finishes
 * retrying purchases. Both outcomes are reported to the user through alert dialogs built on the
 * host activity.
 */
package com.garnebex.android.purchases

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.garnebex.android.R
import com.garnebex.android.interfaces.BillingClientInterface
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.interfaces.LoginManagerInterface
import com.garnebex.android.models.PackageItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PurchasesFragment : Hilt_PurchasesFragment() {

    private lateinit var viewModel: PurchasesViewModel

    @Inject
    lateinit var loginManager: LoginManagerInterface
    @Inject
    lateinit var channelProvider: ChannelProviderInterface
    @Inject
    lateinit var billingClientManager: BillingClientInterface

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.purchases_fragment, container, false)
    }

    /**
     * Runs after onCreateView, so requireView in the two setup helpers finds the inflated layout;
     * the view model is created first, but neither helper reads it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PurchasesViewModel::class.java)
        // TODO: Use the ViewModel
        setupAdapter()
        setRestorePurchases()
    }

    private fun setupAdapter() {
        // Stops silently when the layout has no such list; the callback below looks the list up
        // again rather than using this value.
        val purchasesRecyclerView = requireView().findViewById<RecyclerView?>(R.id.purchases_recyclerview) ?: return
        val adapter = GroupAdapter<GroupieViewHolder>()

        // The error argument is not read; a null package list skips both the empty-list dialog and
        // the rows, yet the divider and adapter are still attached, leaving an empty list.
        channelProvider.fetchShop(false) { packages, error ->
            if (packages?.isEmpty() == true) {
                notifyEmptyPackages()
                return@fetchShop
            }
            packages?.forEach {
                adapter.add(PackageItem(it))
            }
            adapter.onItemClickListener = OnItemClickListener { item, _ ->
                val intent = Intent(context, PackageDetailsActivity::class.java)
                // The cast holds because only PackageItem rows are added to this adapter; the
                // package travels under the SHOP_PACKAGE key with request code 1.
                intent.putExtra("SHOP_PACKAGE", (item as PackageItem).shopPackage)
                startActivityForResult(intent, 1)
            }

            requireView().findViewById<RecyclerView>(R.id.purchases_recyclerview).addItemDecoration(
                LineDividerItemDecoration(context!!)
            )

            requireView().findViewById<RecyclerView>(R.id.purchases_recyclerview).adapter = adapter
        }
    }

    private fun setRestorePurchases() {
        // The spinner stays visible from the tap until retryNotAcknowledgePurchase calls back,
        // then it is hidden and the restored dialog shown; the callback receives no result, so the
        // same dialog appears whatever the retry found.
        requireView().findViewById<Button>(R.id.restore_purchases_button).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.puchases_fragment_spinner_layout).apply {
                visibility = View.VISIBLE
            }
            billingClientManager.retryNotAcknowledgePurchase {
                requireView().findViewById<ConstraintLayout>(R.id.puchases_fragment_spinner_layout).apply {
                    visibility = View.GONE
                }
                notifyPurchasesRestored()
            }
        }
    }

    /**
     * Does nothing when the fragment is detached; otherwise posts the dialog to the activity's UI
     * thread, which lets callers on any thread use it, with the activity as the dialog context.
     */
    fun notifyPurchasesRestored() {
        activity?.apply {
            activity?.runOnUiThread {
                AlertDialog.Builder(this).setTitle("Purchases Restored!")
                    .setPositiveButton("OK") { _, _ ->
                    }.show()
            }
        } ?: return
    }

    /**
     * Same pattern as notifyPurchasesRestored, used when the shop returns an empty package list.
     */
    fun notifyEmptyPackages() {
        activity?.apply {
            activity?.runOnUiThread {
                AlertDialog.Builder(this).setTitle("Apologies, There aren't packages for your current location")
                    .setPositiveButton("OK") { _, _ ->
                    }.show()
            }
        } ?: return
    }
}
