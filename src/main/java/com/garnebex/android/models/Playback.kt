/*
 * Holds a playback's streams and metadata and picks a URL from the first garnebex-cdn widevine
 * stream. stream accepts DASH only, dvrStream accepts any type, and both give null when nothing
 * matches.
 */
package com.garnebex.android.models

class Playback(val streams: List<PlaybackStream>, val meta: List<Meta>) {

    val stream: String? get() {
        // first throws when no stream matches, and the catch turns that into null.
        return try {
            streams.first { it.source == "garnebex-cdn" && it.type == "application/dash+xml" && it.encryption == "widevine" }.location
        } catch (e: Exception) {
            null
        }
    }

    val dvrStream: String? get() {
        return try {
            // Like stream, but any stream type is accepted, not only DASH.
            streams.first { it.source == "garnebex-cdn" && it.encryption == "widevine" }.location
        } catch (e: Exception) {
            null
        }
    }
}
