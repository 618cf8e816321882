// Stand-in for Play Billing's BillingClient (com.android.billingclient.api, the v3 API): the connection to the store. The store answers unpaid: it sells no product and holds
// no purchase until a test's own call (the *ForTest methods) sets them, and a launched purchase flow ends
// cancelled unless a test has asked for the next flow to buy.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;
    }

    private static final List<SkuDetails> sSkuDetails = new ArrayList<>();
    private static final List<Purchase> sPurchases = new ArrayList<>();
    private static String sNextFlowPurchaseToken;

    /** Test hook: the subscriptions the store sells from now on. */
    public static void setSkuDetailsForTest(List<SkuDetails> skuDetails) {
        sSkuDetails.clear();
        sSkuDetails.addAll(skuDetails);
    }

    /** Test hook: the store holds a completed, unacknowledged purchase of sku. */
    public static Purchase addPurchaseForTest(String sku, String purchaseToken) {
        Purchase purchase = new Purchase(sku, purchaseToken);
        sPurchases.add(purchase);
        return purchase;
    }

    /** Test hook: the next launched flow buys its product under purchaseToken instead of ending cancelled. */
    public static void purchaseOnNextFlowForTest(String purchaseToken) {
        sNextFlowPurchaseToken = purchaseToken;
    }

    /** Test hook: back to a store that sells nothing and holds nothing. */
    public static void resetForTest() {
        sSkuDetails.clear();
        sPurchases.clear();
        sNextFlowPurchaseToken = null;
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(@NonNull BillingClientStateListener stateListener) {
        ready = true;
        // Connects at once and reports OK on the caller's thread; the library connects
        // asynchronously and can report failure.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : sSkuDetails) {
            if (SkuType.SUBS.equals(params.type) && params.skus.contains(details.getSku())) found.add(details);
        }
        // Answers on the caller's thread before returning, where the library calls back later.
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public Purchase.PurchasesResult queryPurchases(@NonNull String skuType) {
        if (!ready) return new Purchase.PurchasesResult(null);
        return new Purchase.PurchasesResult(SkuType.SUBS.equals(skuType) ? new ArrayList<>(sPurchases) : new ArrayList<>());
    }

    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        String purchaseToken = sNextFlowPurchaseToken;
        sNextFlowPurchaseToken = null;
        if (purchaseToken == null) {
            mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        } else {
            Purchase purchase = new Purchase(params.skuDetails.getSku(), purchaseToken);
            sPurchases.removeIf(old -> old.getPurchaseToken().equals(params.oldPurchaseToken));
            sPurchases.add(purchase);
            mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
        }
        // Returns OK and shows no screen, where the library opens the store's purchase dialog over
        // activity.
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params, @NonNull AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : sPurchases) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                purchase.acknowledged = true;
                responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing; the library's build throws unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even with no listener; the library's build throws when the listener or context is
         * missing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
