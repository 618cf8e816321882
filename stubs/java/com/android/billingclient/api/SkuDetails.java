// Stand-in for Play Billing's SkuDetails (com.android.billingclient.api, the v3 API): a subscription product on sale; only a test's own call puts one on sale.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String title;
    private final String description;
    private final String price;
    private final long priceAmountMicros;

    /**
     * Built from fields here; the library builds SkuDetails from the store's JSON string.
     */
    public SkuDetails(String sku, String title, String description, String price, long priceAmountMicros) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
