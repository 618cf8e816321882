// Stand-in for Play Billing's BillingFlowParams (com.android.billingclient.api, the v3 API): the product a purchase flow buys and, for an upgrade, the purchase it replaces.
package com.android.billingclient.api;

public class BillingFlowParams {
    final SkuDetails skuDetails;
    final String oldPurchaseToken;

    private BillingFlowParams(SkuDetails skuDetails, String oldPurchaseToken) {
        this.skuDetails = skuDetails;
        this.oldPurchaseToken = oldPurchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class ProrationMode {
        public static final int IMMEDIATE_WITH_TIME_PRORATION = 1;
    }

    public static final class Builder {
        private SkuDetails skuDetails;
        private String oldPurchaseToken;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            // oldSku is dropped; only the token is kept, where the library sends both.
            this.oldPurchaseToken = purchaseToken;
            return this;
        }

        /** Proration only changes what the buyer is charged, which this stand-in does not model. */
        public Builder setReplaceSkusProrationMode(int prorationMode) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails, oldPurchaseToken);
        }
    }
}
