/*
 * Gson request body with a single refresh value, sent under JSON key refresh.
 */
package com.garnebex.android.models

import com.google.gson.annotations.SerializedName

public data class RefreshSignInRequestEntity (
        @SerializedName("refresh") var refresh: String
)
