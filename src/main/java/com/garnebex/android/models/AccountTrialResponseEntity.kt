/*
 * Trial details read by Gson through the named JSON keys: a title, an active flag and an integer
 * expiration.
 */
package com.garnebex.android.models

import com.google.gson.annotations.SerializedName

data class AccountTrialResponseEntity(
    @SerializedName("title")
    var title: String,
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("expiration")
    var expiration: Int
)
