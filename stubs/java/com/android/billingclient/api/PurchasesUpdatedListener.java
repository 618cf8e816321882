// Stand-in for Play Billing's PurchasesUpdatedListener (com.android.billingclient.api, the v3 API): told how a launched purchase flow ended.
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases);
}
