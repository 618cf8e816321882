/*
 * Gson request body with Long start and end times and an integer like value.
 */
package com.garnebex.android.models

import com.google.gson.annotations.SerializedName

public data class RequestLikeModel (
        @SerializedName("startTime") var startTime: Long,
        @SerializedName("endTime") var endTime: Long,
        @SerializedName("like") var like: Int
)
