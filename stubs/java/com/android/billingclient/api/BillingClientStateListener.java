// Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient.api, the v3 API): told when the connection to the billing service is set up or lost.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
