/*
 * Gson request body pairing a purchase token with its sku under matching keys.
 */
package com.garnebex.android.models

import com.google.gson.annotations.SerializedName

data class NotifyPurchaseRequest(
        @SerializedName("token")
        var token: String,
        @SerializedName("sku")
        var sku: String)
