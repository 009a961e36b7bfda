// Stand-in for the host app's location service (com.lorvonix.lib.location.service): locateOnce answers the position
// set in HostLocation (a failed fix is 0.0/0.0); the POI search runs over stubs/data/pois.json.
package com.lorvonix.lib.location.service

import android.content.Context
import com.lorvonix.lib.location.service.poi.PoiSearchManager

class LocationInfo(val isSuccess: Boolean, val latitude: Double, val longitude: Double)

interface ILocationManager {
    fun locateOnce(context: Context, scene: String, listener: OnLocationResultListener)
}

interface LocationService {
    val locationManager: ILocationManager
    fun getPoiSearchManager(context: Context): PoiSearchManager
}

/** The implementation the host registers with ApiManager. */
class HostLocationService : LocationService {

    override val locationManager: ILocationManager = object : ILocationManager {
        override fun locateOnce(context: Context, scene: String, listener: OnLocationResultListener) {
            val lat = HostLocation.latitude
            val lon = HostLocation.longitude
            listener.onGetLocationResult(LocationInfo(lat != 0.0 || lon != 0.0, lat, lon))
        }
    }

    override fun getPoiSearchManager(context: Context): PoiSearchManager = PoiSearchManager()
}
