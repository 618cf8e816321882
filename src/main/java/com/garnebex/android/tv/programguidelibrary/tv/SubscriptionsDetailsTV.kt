/*
 * Shows the store subscriptions and channel logos of the TV package passed in the "SHOP_PACKAGE"
 * extra, and lets the user buy or upgrade one of them. onCreate collects the package's store SKU
 * ids and asks the billing manager for their details; the callback then fills a price-sorted SKU
 * list and a five-column channel grid. A tap on a SKU row chooses between an alert, a purchase
 * flow and an upgrade flow. The listener set in onResume restarts the app at Splash once a
 * purchase is updated. Every alert is wrapped in runOnUiThread so that billing callbacks can raise
 * it.
 */
package com.garnebex.android.tv.programguidelibrary.tv

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.SkuDetails
import com.garnebex.android.R
import com.garnebex.android.interfaces.BillingClientInterface
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.models.TvPackage
import com.garnebex.android.purchases.ChannelItem
import com.garnebex.android.purchases.LineDividerItemDecoration
import com.garnebex.android.purchases.SkuDetailsItem
import com.garnebex.android.splash.Splash
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SubscriptionsDetailsTV : Hilt_SubscriptionsDetailsTV() {

    @Inject
    lateinit var billingClientManager: BillingClientInterface
    @Inject
    lateinit var channelProvider: ChannelProviderInterface
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        // With Hilt, the @Inject fields are filled during super.onCreate, so it must run before
        // findSkuDetailsList uses billingClientManager.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscriptions_details_t_v)
        findSkuDetailsList()
        firebaseAnalytics = Firebase.analytics
    }

    private fun findSkuDetailsList() {
        // The safe cast yields null when the extra is missing or is not a TvPackage, which leaves
        // the list empty. Only entries containing "google" are kept, with "google#" removed
        // wherever it appears. For example, ["google#gold_monthly", "apple#gold"] becomes
        // ["gold_monthly"].
        val tvPackage = intent.getParcelableExtra<Parcelable>("SHOP_PACKAGE") as? TvPackage
        val skuDetailsList = arrayListOf<String>()
        tvPackage?.sku?.asSequence()?.filter { it.contains("google") }?.forEach {
            skuDetailsList.add(it.replace("google#", ""))
        }
        if (skuDetailsList.isEmpty()) {
            alertCurrentPackageNotAvailable()
            return
        }

        // A null result shows the error dialog. An empty result shows it too but still builds the
        // empty lists. Otherwise rows are sorted by priceAmountMicros, cheapest first, so 4990000
        // comes before 9990000.
        billingClientManager.findSkuDetailsList(skuDetailsList) { toSetup ->
            if (toSetup != null) {
                if (toSetup.isEmpty()) {
                    alertError()
                }
                setupAdapter(toSetup.sortedBy { it.priceAmountMicros })
            } else {
                alertError()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. The flags clear the current task and start Splash in a new
        // one, so this screen and the screens below it are closed.
        billingClientManager.setBillingListener(object : BillingClientInterface.Listener {
            override fun purchaseUpdated() {
                val intent = Intent(applicationContext, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("SPLASH_RENEWING", true)
                intent.putExtra("EXIT", true)
                startActivity(intent)
            }
        })
    }

    private fun setupAdapter(skuDetailsList : List<SkuDetails>) {
        // The SKU list is filled first, and that call also adds the divider decoration to the
        // channel grid.
        setupSKUDetailsRecyclerView(skuDetailsList)
        val adapter = GroupAdapter<GroupieViewHolder>()
        findViewById<RecyclerView>(R.id.tv_package_details_grid).adapter = adapter

        intent.getParcelableExtra<TvPackage>("SHOP_PACKAGE")?.channel?.let {
            // A channel with no image with identifier "white" shows no logo.
            val channelsImages = it.map { channel -> channel.identifier to channel.images
                .firstOrNull { image -> image.identifier == "white" }?.location }
            channelsImages.forEach { pair ->
                adapter.add(ChannelItem(pair.first, pair.second))
            }
        }

        // The adapter's spanCount and spanSizeLookup let each Groupie item choose how many of the
        // 5 columns it takes.
        val mLayoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.tv_package_details_grid).layoutManager = mLayoutManager
        adapter.spanCount = mLayoutManager.spanCount
        mLayoutManager.spanSizeLookup = adapter.spanSizeLookup
    }

    private fun setupSKUDetailsRecyclerView(skuDetailsList: List<SkuDetails>?) {
        val tvPackage = intent.getParcelableExtra<Parcelable>("SHOP_PACKAGE") as? TvPackage
        val adapter = GroupAdapter<GroupieViewHolder>()
        findViewById<RecyclerView>(R.id.tv_package_details_recyclerview).adapter = adapter
        findViewById<RecyclerView>(R.id.tv_package_details_grid).addItemDecoration(LineDividerItemDecoration(this))

        // The spinner is shown at tap time and hidden only inside the acknowledgement callback.
        // Checks run in this order: an unacknowledged purchase gives an alert, a SKU that allows
        // purchase opens the billing flow, a non-null upgrade pair opens the upgrade flow with
        // both of its values, and anything else gives the other-platform alert.
        adapter.setOnItemClickListener { item, _ ->
            enableLoading(true)
            (item as? SkuDetailsItem)?.let { dItem ->
                billingClientManager.checkPurchasesNotAcknowledge(dItem.details) {
                    if (it) {
                        alertSkuAlreadyPurchased()
                    } else {
                        if (dItem.allowPurchase()) {
                            billingClientManager.launchBillingFlow(this, dItem.details)
                        } else {
                            val pair = dItem.allowUpgrade()
                            if (pair != null) {
                                billingClientManager.launchUpgradeFlow(this, dItem.details, pair.first, pair.second)
                            } else {
                                alertSkuPurchasedInAnotherPlatform()
                            }
                        }
                    }
                    enableLoading(false)
                }
            }
        }

        val currentSubNames = mutableListOf<String>()
        // The same filtering as findSkuDetailsList is repeated here, so only details whose sku
        // belongs to this package become rows.
        tvPackage?.sku?.asSequence()?.filter { it.contains("google") }?.forEach { currentSubNames.add(it.replace("google#", "")) }

        skuDetailsList?.forEach {
            if (currentSubNames.contains(it.sku)) {
                // Each row gets its subscribed state from the billing manager. No row is added
                // when the package extra is absent.
                val isSubscribed = billingClientManager.checkSkuSubscribed(it.sku)
                tvPackage?.let { tv ->
                    adapter.add(SkuDetailsItem(it, isSubscribed, tv, billingClientManager))
                }
            }
        }
    }

    /**
     * Pressing Ok closes the activity, while the negative button only dismisses the dialog.
     */
    private fun alertError() {
        runOnUiThread {
            AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert)
                .setTitle("Error")
                .setMessage("An error has occurred. Please, try again later.")
                .setPositiveButton("Ok") { _, _ ->
                    finish()
                }
                .setNegativeButton(android.R.string.no, null).show()
        }

    }

    /**
     * Both buttons only dismiss the dialog, so the user stays on this screen.
     */
    internal fun alertSkuAlreadyPurchased() {
        runOnUiThread {
            AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert)
                .setTitle("Error")
                .setMessage("This package has already been purchased. We are processing your purchase")
                .setPositiveButton("Ok") { _, _ ->
                }
                .setNegativeButton(android.R.string.no, null).show()
        }
    }

    /**
     * Both buttons only dismiss the dialog, so the user stays on this screen.
     */
    internal fun alertSkuPurchasedInAnotherPlatform() {
        runOnUiThread {
            AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert)
                .setTitle("Error")
                .setMessage("This package has already been purchased in an Apple device.")
                .setPositiveButton("Ok") { _, _ ->
                }
                .setNegativeButton(android.R.string.no, null).show()
        }
    }

    /**
     * Pressing Ok closes the activity, because there is nothing to buy.
     */
    private fun alertCurrentPackageNotAvailable() {
        runOnUiThread {
            AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert)
                .setTitle("Error")
                .setMessage("This package is currently not available.")
                .setPositiveButton("Ok") { _, _ ->
                    finish()
                }
                .setNegativeButton(android.R.string.no, null).show()
        }
    }

    // Removes a trailing " (...)" suffix from the title
    private fun cleanedSkuDetailsTitle(title: String): String {
        // The atomic group stops the lazy match from widening once a ")" closes it. For "Gold (a)
        // (b)", the match at " (a)" fails at $, and the match at " (b)" succeeds, giving "Gold
        // (a)". A title with no trailing parenthesised part is returned unchanged.
        return title.replace("(?> \\(.+?\\))$".toRegex(), "")
    }

    internal fun enableLoading(enabled: Boolean) {
        // spinner_layout_tv is the loading overlay. GONE also frees its layout space.
        findViewById<ConstraintLayout>(R.id.spinner_layout_tv).visibility =
            if (enabled) View.VISIBLE else View.GONE
    }

}
