/*
 * Holds the token pair that Gson fills from the JSON keys "token" and "refresh".
 */
package com.garnebex.android.models

import com.google.gson.annotations.SerializedName

data class SignInResponseEntity(
    @SerializedName("token") var token: String,
    @SerializedName("refresh") var refresh: String
)
