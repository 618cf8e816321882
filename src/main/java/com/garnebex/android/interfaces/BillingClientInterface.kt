/*
 * Abstracts a Play Billing client. It is set up with an app context, looks up SKU details,
 * launches purchase or upgrade flows, and checks or retries purchases that are not acknowledged.
 * Results come back through completion callbacks, and purchase changes reach the Listener given to
 * setBillingListener, which also accepts null.
 */
package com.garnebex.android.interfaces

import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

interface BillingClientInterface {
    interface Listener {
        fun purchaseUpdated()
    }

    fun setBillingListener(billingListener: Listener?)
    fun setup(appContext: Context)
    fun launchBillingFlow(activity: android.app.Activity, skuDetails: SkuDetails)
    fun launchUpgradeFlow(activity: android.app.Activity, skuDetails: SkuDetails, purchaseToken: String, purchaseSku: String)
    fun findSkuDetailsList(skuList: List<String>, completion: (List<SkuDetails>?) -> Unit)
    fun checkSkuSubscribed(sku: String): Boolean
    fun getCurrentPurchases(): List<Purchase>
    fun checkPurchasesNotAcknowledge(skuDetails: SkuDetails, completion: (Boolean) -> Unit)
    fun retryNotAcknowledgePurchase(completion: () -> Unit)
}
