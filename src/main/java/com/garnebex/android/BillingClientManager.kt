/*
 * Wraps the Play Billing client for subscriptions. It connects one BillingClient, looks up SKU
 * details and owned purchases, and starts purchase and upgrade flows. New purchases arrive through
 * onPurchasesUpdated. Each purchase that is PURCHASED but not yet acknowledged is first reported
 * to the backend by notifyServerPurchase, and it is acknowledged with Play only when the server
 * succeeds. Each batch uses its own GroupSynchronizer: it counts one enter per purchase and one
 * leave when that purchase finishes, so the appended block runs after the whole batch is done.
 * setup must run before any other method, because the others all use the lateinit client.
 */
package com.garnebex.android

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.garnebex.android.API.APIService
import com.garnebex.android.Constants.LastLocation
import com.garnebex.android.interfaces.BillingClientInterface
import com.garnebex.android.interfaces.SecureStorage
import com.garnebex.android.libraries.GroupSynchronizer
import com.garnebex.android.libraries.StandardSecureStorage
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.NotifyPurchaseRequest
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BillingClientManager(var httpClient: APIService) :
        PurchasesUpdatedListener, BillingClientInterface {

    /**
     * Assigned only in setup. Any method that touches it before setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: BillingClient

    /**
     * Reconnects the existing client instead of building a new one, so the listener and
     * pending-purchase settings stay as set up.
     */
    private fun retrySetup() {
        startBillingConnection()
    }

    /**
     * When this is null, purchase updates are not reported, but the completion lambdas still run.
     */
    private var billingListener: BillingClientInterface.Listener? = null
    override fun setBillingListener(billingListener: BillingClientInterface.Listener?) { this.billingListener = billingListener }

    override fun setup(appContext: Context) {
        // The guard makes repeat calls do nothing. Only the first context is used, and later
        // reconnection goes through retrySetup.
        if (!this::client.isInitialized) {
            client = BillingClient.newBuilder(appContext)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build()

            startBillingConnection()
        }
    }

    /**
     * The lookup is always of type SUBS. Completion gets null when the client is not ready or the
     * response is not OK. On OK it gets the list as returned, which may itself be null or empty.
     */
    override fun findSkuDetailsList(
            skuList: List<String>,
            completion: (List<SkuDetails>?) -> Unit
    ) {
        if (client.isReady) {
            val params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.SUBS)
                    .build()
            client.querySkuDetailsAsync(params, object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(
                        billingResult: BillingResult,
                        skuDetailsList: MutableList<SkuDetails>?,
                ) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        completion(skuDetailsList)
                    } else {
                        completion(null)
                    }
                }
            })
        } else {
            completion(null)
        }
    }

    /**
     * Re-reports subscriptions that are owned but unacknowledged. Example: two such purchases give
     * two enters, and each one later leaves once, after its acknowledge callback or after a server
     * failure. Only then is purchaseUpdated called, followed by completion. With an empty list, no
     * enter is made.
     */
    override fun retryNotAcknowledgePurchase(completion: () -> Unit) {
        if (client.isReady) {
            val purchasesResult = client.queryPurchases(BillingClient.SkuType.SUBS)
            val notAcknowledgePurchases = purchasesResult.purchasesList?.filter {
                it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged
            } ?: emptyList()

            // The appended block runs once every entered purchase has left the group
            val groupSync = GroupSynchronizer()
            // All enters are counted before any request starts, so a quick callback cannot bring
            // the count to zero while later purchases are still waiting.
            notAcknowledgePurchases.forEach { _ ->
                groupSync.enter()
            }
            groupSync.append {
                if (notAcknowledgePurchases.isNotEmpty()) {
                    billingListener?.purchaseUpdated()
                }
                completion()
            }
            notAcknowledgePurchases.forEach { purchase ->
                notifyServerPurchase(purchase.purchaseToken, purchase.sku, object :
                        NotifyPurchaseCallback {
                    override fun onSuccess(purchaseToken: String, purchaseSku: String) {
                        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        acknowledgeParams.setPurchaseToken(purchase.purchaseToken)
                        // The acknowledge response code is not checked. Any result counts as
                        // finished for the group.
                        client.acknowledgePurchase(acknowledgeParams.build(), object :
                                AcknowledgePurchaseResponseListener {
                            override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                                println("[DEBUG ACKNOWLEDGE] - OK")
                                groupSync.leave()
                            }
                        })
                    }

                    // A server failure also leaves the group, so the batch still completes. The
                    // purchase stays unacknowledged and will match the filter on a later query.
                    override fun onFailure(error: GarneBexError) {
                        println("[DEBUG ACKNOWLEDGE] - FAILURE")
                        groupSync.leave()
                    }
                })
            }
        } else {
            // Polls every 500 ms on the main looper until the client is ready. There is no limit
            // on the number of attempts.
            Handler(Looper.getMainLooper()).postDelayed({
                retryNotAcknowledgePurchase(completion)
            }, 500)
        }
    }

    /**
     * BILLING_UNAVAILABLE schedules a retry after 60 × 1000 = 60 000 ms. Other non-OK setup codes
     * are not retried here. A disconnect reconnects immediately.
     */
    private fun startBillingConnection() {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    // Retry the connection after a minute
                    Handler(Looper.getMainLooper()).postDelayed({
                        retrySetup()
                    }, 60 * 1000)
                }
            }

            override fun onBillingServiceDisconnected() {
                retrySetup()
            }
        })
    }

    /**
     * Acts only on an OK result with a non-null list. Every purchase enters, and each branch below
     * leaves exactly once. Example: one pending, one already acknowledged and one new purchase
     * give two immediate leaves. The third leaves after the server call and the acknowledgement.
     * Unlike the other batches, purchaseUpdated is called whenever the group finishes, even if
     * nothing new was acknowledged.
     */
    override fun onPurchasesUpdated(
            billingResult: BillingResult,
            purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases !== null) {
            val groupSync = GroupSynchronizer()
            purchases.forEach { _ ->
                groupSync.enter()
            }
            groupSync.append {
                billingListener?.purchaseUpdated()
            }
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        notifyServerPurchase(purchase.purchaseToken, purchase.sku, object :
                                NotifyPurchaseCallback {
                            override fun onSuccess(purchaseToken: String, purchaseSku: String) {
                                val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                                acknowledgeParams.setPurchaseToken(purchase.purchaseToken)
                                client.acknowledgePurchase(acknowledgeParams.build(), object :
                                        AcknowledgePurchaseResponseListener {
                                    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                                        println("[DEBUG ACKNOWLEDGE] - OK")
                                        groupSync.leave()
                                    }
                                })
                            }

                            override fun onFailure(error: GarneBexError) {
                                println("[DEBUG ACKNOWLEDGE] - FAILURE")
                                groupSync.leave()
                            }
                        })
                    } else {
                        // Already acknowledged, so nothing needs reporting and its count is
                        // released at once.
                        groupSync.leave()
                    }
                } else {
                    // Pending or other non-PURCHASED states are not reported now. Their count is
                    // released so the batch can still finish.
                    groupSync.leave()
                }
            }
        }
    }

    /**
     * Like retryNotAcknowledgePurchase, but limited to the given SKU and without the isReady
     * check. Completion gets true when at least one matching purchase was found, whether or not
     * the server call or the acknowledgement succeeded.
     */
    override fun checkPurchasesNotAcknowledge(
            skuDetails: SkuDetails,
            completion: (hasPurchase: Boolean) -> Unit
    ) {
        val purchasesResult = client.queryPurchases(BillingClient.SkuType.SUBS)
        val notAcknowledgePurchases = purchasesResult.purchasesList?.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged && it.sku ==
                    skuDetails.sku
        } ?: emptyList()

        val groupSync = GroupSynchronizer()
        notAcknowledgePurchases.forEach { _ ->
            groupSync.enter()
        }
        groupSync.append {
            if (notAcknowledgePurchases.isNotEmpty()) {
                billingListener?.purchaseUpdated()
            }
            completion(notAcknowledgePurchases.isNotEmpty())
        }

        notAcknowledgePurchases.forEach { purchase ->
            notifyServerPurchase(purchase.purchaseToken, purchase.sku, object :
                    NotifyPurchaseCallback {
                override fun onSuccess(purchaseToken: String, purchaseSku: String) {
                    val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    acknowledgeParams.setPurchaseToken(purchase.purchaseToken)
                    client.acknowledgePurchase(acknowledgeParams.build(), object :
                            AcknowledgePurchaseResponseListener {
                        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                            println("[DEBUG ACKNOWLEDGE] - OK")
                            groupSync.leave()
                        }
                    })
                }

                override fun onFailure(error: GarneBexError) {
                    println("[DEBUG ACKNOWLEDGE] - FAILURE")
                    groupSync.leave()
                }
            })
        }

    }

    /**
     * run returns the builder from setSkuDetails, so build is called on that same builder.
     */
    override fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        val billingFlowParams = BillingFlowParams
                .newBuilder()
                .run {
                    setSkuDetails(skuDetails)
                }
                .build()
        client.launchBillingFlow(activity, billingFlowParams)
    }

    override fun launchUpgradeFlow(
            activity: Activity,
            skuDetails: SkuDetails,
            purchaseToken: String,
            purchaseSku: String
    ) {
        // The old subscription is identified by its SKU and purchase token. The new one replaces
        // it immediately with time proration.
        val billingFlowParams = BillingFlowParams
                .newBuilder()
                .setOldSku(purchaseSku, purchaseToken)
                .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                .run {
                    setSkuDetails(skuDetails)
                }
                .build()
        client.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Any purchase state counts here, pending included, unlike getCurrentPurchases. A null
     * purchase list gives false.
     */
    override fun checkSkuSubscribed(sku: String): Boolean {
        val purchasesResult = client.queryPurchases(BillingClient.SkuType.SUBS)
        return (purchasesResult.purchasesList?.filter {
            it.sku == sku
        }?.isNotEmpty() ?: false)
    }

    /**
     * Only PURCHASED entries are returned. A null purchase list gives an empty list.
     */
    override fun getCurrentPurchases(): List<Purchase> {
        val purchasesResult = client.queryPurchases(BillingClient.SkuType.SUBS)
        return purchasesResult.purchasesList?.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED
        } ?: emptyList()
    }

    /**
     * Every path ends in one callback call. If reading the auth token throws, onFailure is called
     * and no request is sent. The request runs asynchronously through Retrofit's enqueue.
     */
    private fun notifyServerPurchase(
            purchaseToken: String,
            purchaseSku: String,
            callback: NotifyPurchaseCallback
    ) {
        val secStorage: SecureStorage = StandardSecureStorage

        var token: String?
        try {
            token = secStorage.fetchString(secStorage.authTokenKey)
        } catch (e: Exception) {
            callback.onFailure(GarneBexError("Token error", "Can't get token"))
            return
        }

        httpClient.notifyPurchaseRequest(
                "Bearer $token",
                LastLocation.location,
                requestPurchaseModel = NotifyPurchaseRequest(purchaseToken, purchaseSku),
                "true",
        ).enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                try {
                    if (response.isSuccessful) {
                        callback.onSuccess(purchaseToken, purchaseSku)
                    } else {
                        // A non-success response is reported with the server's error body parsed
                        // as GarneBexError when one is present.
                        if (response.errorBody() != null) {
                            // Gson reads the error body's character stream as a GarneBexError. A
                            // body that cannot be parsed falls through to the catch below.
                            val error = Gson().fromJson(
                                    response.errorBody()!!.charStream(),
                                    GarneBexError::class.java
                            )
                            callback.onFailure(error)
                        } else {
                            callback.onFailure(GarneBexError("Unknown Error", "Unknown Error"))
                        }
                    }
                } catch (e: Exception) {
                    // A parsing exception becomes a "Parse Error" failure instead of escaping the
                    // callback.
                    callback.onFailure(GarneBexError("Parse Error", "Error parsing error"))
                }
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                // On a transport failure, the throwable is dropped and a generic error is passed
                // on.
                callback.onFailure(GarneBexError("Unknown Error", "Unknown Error"))
            }
        })

    }

    /**
     * Callers pair each enter with the single call they get back here. That is how their
     * GroupSynchronizer count balances.
     */
    interface NotifyPurchaseCallback {
        fun onSuccess(purchaseToken: String, purchaseSku: String)
        fun onFailure(error: GarneBexError)
    }
}
