/*
 * One playable stream: its source, MIME type, encryption scheme and a mutable location URL.
 */
package com.garnebex.android.models

data class PlaybackStream(
    val source: String,
    val type: String,
    val encryption: String,
    var location: String
)
