/*
 * Lists the subscription packages from the channel provider's shop fetch and lets the user restore
 * purchases. On view creation the spinner is shown, the list is filled, and the restore button is
 * wired up. The fetch callback hides the spinner once packages are added. Tapping a package opens
 * a details screen carrying that package. The loading state and the restore flow toggle the same
 * spinner layout, and the dialogs are posted to the UI thread through the hosting activity.
 */
package com.garnebex.android.tv.programguidelibrary.tv

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garnebex.android.R
import com.garnebex.android.interfaces.BillingClientInterface
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.interfaces.LoginManagerInterface
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SubscriptionsTVFragment : Hilt_SubscriptionsTVFragment() {
    /**
     * Hilt fills these lateinit fields when the fragment attaches, so reading them from the view
     * lifecycle methods below does not hit an uninitialized property.
     */
    @Inject lateinit var loginManager: LoginManagerInterface
    @Inject lateinit var channelProvider: ChannelProviderInterface
    @Inject lateinit var billingClientManager: BillingClientInterface

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_subscriptions_t_v, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner goes up before the fetch starts, and setupAdapter's callback clears it once
        // packages are added.
        setLoading(true)
        setupAdapter()
        setRestorePurchases()
    }

    private fun setupAdapter() {
        val adapter = GroupAdapter<GroupieViewHolder>()
        val recyclerView = requireView().findViewById(R.id.tv_subscription_recyclerview) as RecyclerView
        recyclerView.adapter = adapter

        channelProvider.fetchShop(false) { tps, e ->
            if (tps?.size == 0) {
                notifyEmptyPackages()
                return@fetchShop
            }
            tps?.forEach {
                adapter.add(TVPackageItem(it))
            }
            setLoading(false)
            // The cast holds because this adapter only ever receives TVPackageItem entries. The
            // package is passed under the SHOP_PACKAGE key with request code 1.
            adapter.setOnItemClickListener { item, view ->
                val intent = Intent(context, SubscriptionsDetailsTV::class.java)
                intent.putExtra("SHOP_PACKAGE", (item as TVPackageItem).packageItem)
                startActivityForResult(intent, 1)
            }
        }
    }

    private fun setRestorePurchases() {
        val restoreBtn = requireView().findViewById<Button>(R.id.restore_purchases_tv_button)
        restoreBtn.setOnClickListener{ _ ->
            // Show spinner
            val spinnerLayout = requireView().findViewById<ConstraintLayout>(R.id.spinner_layout_fragment_subscriptions_tv)
            spinnerLayout.visibility = View.VISIBLE

            // When invoked, the callback hides the spinner and shows the confirmation dialog.
            billingClientManager.retryNotAcknowledgePurchase {
                // hide spinner
                val spinnerLayout = requireView().findViewById<ConstraintLayout>(R.id.spinner_layout_fragment_subscriptions_tv)
                spinnerLayout.visibility = View.GONE
                notifyPurchasesRestored()
            }
        }
    }

    internal fun notifyPurchasesRestored() {
        // Nothing is shown if the fragment has no activity. runOnUiThread lets this be called from
        // a callback on any thread.
        activity?.let { ctx ->
            activity?.runOnUiThread {
                AlertDialog.Builder(ctx,R.style.Theme_AppCompat_Dialog_Alert)
                    .setTitle("Purchases Restored!")
                    .setPositiveButton("OK") { dialog, which ->
                        // Do nothing
                    }
                    .show()
            }
        }
    }

    internal fun notifyEmptyPackages() {
        activity?.let { ctx ->
            activity?.runOnUiThread {
                AlertDialog.Builder(ctx,R.style.Theme_AppCompat_Dialog_Alert)
                    .setTitle("Apologies, There aren't packages for your current location")
                    .setPositiveButton("OK") { dialog, which ->
                        // Do nothing
                    }
                    .show()
            }
        }
    }

    /**
     * Both branches target the same spinner layout that the restore flow uses, so either path can
     * hide a spinner the other one showed.
     */
    internal fun setLoading(enabled: Boolean) {
        if (enabled) {
            requireView().findViewById<ConstraintLayout>(R.id.spinner_layout_fragment_subscriptions_tv).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.spinner_layout_fragment_subscriptions_tv).visibility = View.GONE
        }
    }
}
