// Stand-in for the vendor navigation SDK's location API (com.tencent.navix.api.location): no GPS;
// every interval it reads the host's position setting (HostLocation) and, when there is a fix
// (not 0/0), hands it to the observer on the main looper.
package com.tencent.navix.api.location

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.lorvonix.lib.location.service.HostLocation
import com.tencent.map.fusionlocation.model.TencentGeoLocation

class LocationApi internal constructor() {
    /** The first check is posted at once, the next ones every intervalMs (at least one second). */
    fun addLocationObserver(observer: GeoLocationObserver, intervalMs: Int) {
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                val latitude = HostLocation.latitude
                val longitude = HostLocation.longitude
                if (latitude != 0.0 || longitude != 0.0) {
                    val fix = Location(PROVIDER).apply {
                        this.latitude = latitude
                        this.longitude = longitude
                        time = System.currentTimeMillis()
                    }
                    observer.onGeoLocationChanged(TencentGeoLocation(0, fix))
                }
                Handler(Looper.getMainLooper()).postDelayed(this, intervalMs.coerceAtLeast(1000).toLong())
            }
        })
    }

    companion object {
        private const val PROVIDER = "fused"
    }
}
