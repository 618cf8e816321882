package com.garnebex.android.Constants

object LastLocation {
    var latitude: String = ""
    var longitude: String = ""

    var location: String = ""

    /**
     * Runs once, on first access to this object; later latitude/longitude assignments leave
     * location unchanged.
     */
    init {
        location = "latitude=$latitude; longitude=$longitude"
    }
}
