/*
 * Holds the minBuild value that Gson reads from the JSON key minBuild.
 */
package com.garnebex.android.models

import com.google.gson.annotations.SerializedName

data class ConfigModel(
    @field:SerializedName("minBuild")
    var minBuild: Int
)
