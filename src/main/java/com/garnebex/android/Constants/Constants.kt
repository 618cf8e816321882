/*
 * Holds the API base URL, which a system property can override, and endpoint paths.
 */
package com.garnebex.android.Constants

object Constants {
    val baseURL = System.getProperty("garnebex.api.url", "https://www.tvservice.example/api/v1/")
    val liveContentPlayback = "content/live/{identifier}/playback"

    val prueba = ""
}
