/*
 * Gson body that carries a token and a platform under the JSON keys shown.
 */
package com.garnebex.android.Notifications

import com.google.gson.annotations.SerializedName

data class RequestFCMToken(
    @SerializedName("token") var token: String,
    @SerializedName("platform") var platform: String
)
