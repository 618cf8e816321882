/*
 * Shows the Google Play subscription options and channel logos of the TvPackage passed in the
 * "SHOP_PACKAGE" extra, and starts purchase or upgrade flows. onCreate pulls the package's Google
 * SKUs and asks the billing manager for their details. The callback sorts them by price and hands
 * them to setupAdapter, which fills the SKU list and then the 5-column channel grid. Tapping a SKU
 * row checks for unacknowledged purchases before launching a flow. The listener set in onResume
 * restarts Splash in a new task once a purchase updates.
 */
package com.garnebex.android.purchases

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.android.billingclient.api.SkuDetails
import com.garnebex.android.R
import com.garnebex.android.interfaces.BillingClientInterface
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.models.TvPackage
import com.garnebex.android.splash.Splash
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_package_details.*

import javax.inject.Inject

@AndroidEntryPoint
class PackageDetailsActivity : Hilt_PackageDetailsActivity() {
    @Inject lateinit var billingClientManager: BillingClientInterface
    @Inject lateinit var channelProvider: ChannelProviderInterface
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects billingClientManager and channelProvider during super.onCreate, so
        // findSkuDetailsList must run after this call.
        super.onCreate(savedInstanceState)
        // The layout must be set before the billing callback touches the synthetic recycler and
        // spinner views.
        setContentView(R.layout.activity_package_details)
        findSkuDetailsList()
        firebaseAnalytics = Firebase.analytics
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        // The listener is set on every resume, so purchase updates reach whichever instance is
        // currently visible.
        billingClientManager.setBillingListener(object : BillingClientInterface.Listener {
            override fun purchaseUpdated() {
                val intent = Intent(applicationContext, Splash::class.java)
                // Together these flags discard the current task, this screen included, and start
                // Splash as the root of a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("EXIT", true)
                intent.putExtra("SPLASH_RENEWING", true)
                startActivity(intent)
            }
        })
    }
    private fun findSkuDetailsList() {
        // The safe cast yields null when the extra is missing or not a TvPackage, which leaves the
        // list empty.
        val tp = intent.getParcelableExtra<Parcelable>("SHOP_PACKAGE") as? TvPackage
        // For example, "google#pkg_month" becomes "pkg_month", while a SKU without "google" in it
        // is dropped.
        val list = ArrayList<String>()
        // Keep only Google Play SKUs, without their store prefix
        tp?.sku?.filter { it.contains("google") }?.forEach { list.add(it.replace("google#", "")) }
        // With no Google SKUs there is nothing to buy, so the dialog closes the activity when Ok
        // is pressed.
        if(list.isEmpty()) {
            alertCurrentPackageNotAvailable()
        } else {
            billingClientManager.findSkuDetailsList(list) { skuDetailsList ->
                if (skuDetailsList != null) {
                    // An empty result shows the error dialog but still builds the screen below it.
                    if (skuDetailsList.isEmpty()) {
                        alertError()
                    }
                    // Ascending priceAmountMicros puts the cheapest option first, e.g. 4990000
                    // before 9990000.
                    setupAdapter(skuDetailsList.sortedBy { it.priceAmountMicros })
                } else {
                    alertError()
                }
            }
        }
    }
    private fun setupAdapter(skuDetailsList: List<SkuDetails>) {
        setupSKUDetailsRecyclerView(skuDetailsList)
        val channelAdapter = GroupAdapter<GroupieViewHolder>()
        package_details_recyclerview.adapter = channelAdapter
        channelAdapter.add(MessageHeader())
        // The same "SHOP_PACKAGE" extra is read again to list the package's channels after the
        // header.
        intent.getParcelableExtra<TvPackage>("SHOP_PACKAGE")?.let {
            it.channel?.forEach { channel ->
                val title = channel.identifier
                // A channel with no image with identifier "white" shows no logo.
                val imageUrl = channel.images.firstOrNull { it.identifier == "white" }?.location
                channelAdapter.add(ChannelItem(title, imageUrl))
            }
        }
        // Each ChannelItem reports a span of 1, so five logos fill a row.
        val gridLayoutManager = GridLayoutManager(this, 5)
        package_details_recyclerview.layoutManager = gridLayoutManager
        // The adapter needs the grid's span count so its lookup can ask each item for its span.
        channelAdapter.spanCount = gridLayoutManager.spanCount
        gridLayoutManager.spanSizeLookup = channelAdapter.spanSizeLookup
    }
    private fun setupSKUDetailsRecyclerView(skuDetailsList: List<SkuDetails>?) {
        val tp = intent.getParcelableExtra<Parcelable>("SHOP_PACKAGE") as? TvPackage
        val pSKUGroup = GroupAdapter<GroupieViewHolder>()
        skudetails_recyclerview.adapter = pSKUGroup
        skudetails_recyclerview.addItemDecoration(LineDividerItemDecoration(this))

        // The spinner covers the decision: an unacknowledged purchase gives an alert, otherwise
        // the item allows a purchase, an upgrade, or neither.
        pSKUGroup.setOnItemClickListener { item, _ ->
            enableLoading(true)
            val skuDetails = item as? SkuDetailsItem
            if (skuDetails != null) {
                billingClientManager.checkPurchasesNotAcknowledge(skuDetails.details) {alreadyPurchased ->
                    if (alreadyPurchased) {
                        alertSkuAlreadyPurchased()
                    } else {
                        if (skuDetails.allowPurchase()) {
                            billingClientManager.launchBillingFlow(this, skuDetails.details)
                        } else {
                            // A non-null pair is passed as the last two arguments of the upgrade
                            // flow; null means neither buying nor upgrading is possible here.
                            val pair = skuDetails.allowUpgrade()
                            if (pair != null) {
                                billingClientManager.launchUpgradeFlow(this, skuDetails.details, pair.first, pair.second)
                            } else {
                                alertSkuPurchasedInAnotherPlatform()
                            }

                        }
                    }
                    // The spinner is hidden once the decision is made, whatever the outcome.
                    enableLoading(false)
                }
            }
        }
        if (tp != null) {
            val list = ArrayList<String>()
            // Only details whose sku matches the filtered, prefix-stripped list become rows, each
            // with its own subscribed flag.
            tp.sku?.filter { it.contains("google") }?.forEach { list.add(it.replace("google#", "")) }
            if (skuDetailsList != null) {
                for (skuDet in skuDetailsList) {
                    if (list.contains(skuDet.sku)) {
                        val skuCode = skuDet.sku
                        val alreadySubscribed = billingClientManager.checkSkuSubscribed(skuCode)
                        pSKUGroup.add(
                            SkuDetailsItem(
                                skuDet,
                                alreadySubscribed,
                                tp,
                                billingClientManager
                            )
                        )
                    }
                }
            }
        }
    }
    /**
     * Toggles the overlay spinner shown while a SKU click is checked against existing purchases.
     */
    internal fun enableLoading(enabled: Boolean) {
        if(enabled) {
            spinner_layout.visibility = View.VISIBLE
        } else {
            spinner_layout.visibility = View.GONE
        }
    }
    /**
     * Ok closes the activity, since the screen has no usable data, while the negative button only
     * dismisses the dialog.
     */
    private fun alertError() {
        AlertDialog.Builder(this)
            .setTitle("Error")
            .setMessage("An error has occurred. Please, try again later.")
            .setPositiveButton("Ok") { _, _ -> finish() }
            .setNegativeButton(android.R.string.no, null)
            .show()
    }
    /**
     * Both buttons just dismiss, leaving the user on the list.
     */
    internal fun alertSkuAlreadyPurchased() {
        AlertDialog.Builder(this)
            .setTitle("Error")
            .setMessage("This package has already been purchased. We are processing your purchase")
            .setPositiveButton("Ok") { _, _ -> }
            .setNegativeButton(android.R.string.no, null)
            .show()
    }
    internal fun alertSkuPurchasedInAnotherPlatform() {
        AlertDialog.Builder(this)
            .setTitle("Error")
            .setMessage("This package has already been purchased in other platform.")
            .setPositiveButton("Ok") { _, _ -> }
            .setNegativeButton(android.R.string.no, null)
            .show()
    }
    private fun alertCurrentPackageNotAvailable() {
         // Posting to the UI thread lets this be called from a non-UI thread without touching
         // views off the main thread.
         runOnUiThread {
             AlertDialog.Builder(this)
                 .setTitle("Error")
                 .setMessage("This package is currently not available.")
                 .setPositiveButton("Ok") { _, _ -> finish() }
                 .setNegativeButton(android.R.string.no, null)
                 .show()
         }
    }
}
