/*
 * Gson request body naming a channel and a start and end time, all sent as strings.
 */
package com.garnebex.android.models

import com.google.gson.annotations.SerializedName

public data class RequestDVR (
        @SerializedName("channelId") var channelId: String,
        @SerializedName("startTime") var startTime: String,
        @SerializedName("endTime") var endTime: String
)
