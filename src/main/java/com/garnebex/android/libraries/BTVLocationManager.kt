/*
 * Obtains a GPS fix and stores it in LastLocation as fixed-width signed strings. When fine
 * location is granted, fetchLocation starts GPS updates; otherwise it requests that permission
 * with request code 1. onLocationChanged stops updates at the first fix, formats the fix through
 * setLocation, then tells the listener. If the constructor cannot obtain the LocationManager, it
 * reports onLocationError.
 */
package com.garnebex.android.libraries

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import com.garnebex.android.Constants.LastLocation

class BTVLocationManager(var activity: Activity, var listener: Listener): LocationListener {
    lateinit var locationManager: LocationManager

    init {
        try {
            locationManager =
                activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        } catch (ex: Exception) {
            listener.onLocationError()
        }
    }

    fun fetchLocation() {
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {
            // A minTime and minDistance of zero take updates as often as the provider sends them,
            // and the first update ends them in onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
    }

    override fun onLocationChanged(location: Location) {
        // Removing updates first makes this a one-shot fetch, so later fixes do not overwrite
        // LastLocation.
        locationManager.removeUpdates(this@BTVLocationManager)
        this@BTVLocationManager.setLocation(location)
        listener.onLocationFetched()
    }

    // Formats coordinates as a signed, zero-padded integer part and a 9-digit fraction
    private fun setLocation(location: Location) {
        // toPlainString avoids exponent notation, so 1.0E-7 becomes 0.00000010, and splitting on
        // the decimal point still works.
        val lat = location.latitude.toBigDecimal().toPlainString()
        val lon = location.longitude.toBigDecimal().toPlainString()

        var latInteger = lat.split(".", ",").first()
        var latFraction = lat.split(".", ",").last()

        var lonInteger = lon.split(".", ",").first()
        var lonFraction = lon.split(".", ",").last()

        if (!latInteger.contains("-")) {
            latInteger = "+$latInteger"
        }

        if (!lonInteger.contains("-")) {
            lonInteger = "+$lonInteger"
        }

        // Inserts zeros after the sign up to two digits for latitude and three for longitude:
        // latitude 4.5 gives +04 and longitude -3.25 gives -003.
        while (latInteger.length < 3) {
            latInteger = latInteger.substring(0, 1) + "0" + latInteger.substring(1, latInteger.length)
        }

        while (lonInteger.length < 4) {
            lonInteger = lonInteger.substring(0, 1) + "0" + lonInteger.substring(1, lonInteger.length)
        }

        // Fractions are right-padded with zeros to nine digits but never cut, so 4.5 becomes
        // +04.500000000 and longer fractions keep every digit.
        while (latFraction.length < 9) {
            latFraction = "${latFraction}0"
        }

        while (lonFraction.length < 9) {
            lonFraction = "${lonFraction}0"
        }

        LastLocation.latitude = "$latInteger.$latFraction"

        LastLocation.longitude = "$lonInteger.$lonFraction"
    }

    interface Listener {
        fun onLocationFetched()
        fun onLocationError()
    }
}
