/*
 * Gson request body carrying one identity token under key identityToken.
 */
package com.garnebex.android.models

import com.google.gson.annotations.SerializedName

data class IdentitySignInRequestEntity(
        @SerializedName("identityToken")
        var identityToken: String
)
