/*
 * Gson request body whose three string fields and JSON keys match RequestDVR exactly.
 */
package com.garnebex.android.models

import com.google.gson.annotations.SerializedName

public data class RequestDVRPlayback (
        @SerializedName("channelId") var channelId: String,
        @SerializedName("startTime") var startTime: String,
        @SerializedName("endTime") var endTime: String
)
