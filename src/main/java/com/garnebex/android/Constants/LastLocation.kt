package com.garnebex.android.Constants

object LastLocation {
    var latitude: String = ""
    var longitude: String = ""

    /**
     * Built on every read, so it always carries the latest latitude/longitude assignments.
     */
    val location get() = "latitude=$latitude; longitude=$longitude"
}
