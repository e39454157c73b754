/*
 * Hands the map's my-location layer positions that the app supplies itself: activate keeps the
 * map's listener, and changeMyLocationSource forwards each position to it.
 */
package com.zalravex.outdoor.ui.util

import android.location.Location

import com.huawei.hms.maps.LocationSource

class MyLocationSource: LocationSource {

    var onLocationChangedListener: LocationSource.OnLocationChangedListener? = null

    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener
    }

    override fun deactivate() {

    }

    fun changeMyLocationSource(latGcj02: Double, logGcj02: Double){
        val myLocation = Location("Provider")
        myLocation.latitude = latGcj02
        myLocation.longitude = logGcj02
        myLocation.accuracy = 200f
        // Before activate runs, the listener is null, so a position sent then is dropped, not
        // kept.
        onLocationChangedListener?.onLocationChanged(myLocation)
    }


}
