/*
 * Shares one navigation-SDK location feed among map views, with at most one listener per view. The
 * first access to the object runs init, which lazily builds the LocationApi from MapContextUtil's
 * context and registers a single observer. Each accepted fix is copied into an android Location,
 * cached in mLocation and pushed to every registered listener. addListener replays that cache, so
 * a view added late does not wait for the next fix.
 */
package com.lorvonix.map.tencentsdk.tencent

import android.location.Location
import com.tencent.map.fusionlocation.model.TencentGeoLocation
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.location.GeoLocationObserver
import com.tencent.navix.api.location.LocationApi
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapView
import com.lorvonix.map.tencentsdk.util.MapContextUtil
import com.lorvonix.map.tencentsdk.util.ext.extSimpleName
import com.lorvonix.map.tencentsdk.util.log.LogUtil

object MyLocationHelper {
    private var mLocation: Location? = null
    private val myLocationApi: LocationApi by lazy {
        NavigatorZygote.with(
            MapContextUtil.getContext(),
        ).locationApi()
    }
    /**
     * Keyed by map view, so a second addListener for the same view replaces its listener instead
     * of adding another.
     */
    private val listeners: HashMap<IMapView, IMapView.OnMyLocationChangeListener> =
        HashMap<IMapView, IMapView.OnMyLocationChangeListener>()

    init {
        val locationObserver = object : GeoLocationObserver() {
            override fun onGeoLocationChanged(location: TencentGeoLocation?) {
                super.onGeoLocationChanged(location)
                val tencentLocation = location?.getLocation()
                // only fixes with status 0 are forwarded
                if (location != null
                    && location.getStatus() == 0 && tencentLocation != null
                ) {
                    // Only provider, latitude, longitude and accuracy are copied from the fix;
                    // every other Location field keeps its default.
                    mLocation = Location(tencentLocation.getProvider()).apply {
                        latitude = tencentLocation.getLatitude()
                        longitude = tencentLocation.getLongitude()
                        accuracy = tencentLocation.getAccuracy() //精确度
                    }
                    // Each listener receives the same Location object that stays cached and is
                    // later replayed by addListener.
                    listeners.values.forEach {
                        it.onMyLocationChange(mLocation)
                    }
                }
            }
        }
        myLocationApi.addLocationObserver(locationObserver, 3000)
    }

    fun addListener(mapView: IMapView, listener: IMapView.OnMyLocationChangeListener) {
        LogUtil.logABV2(this, "addListener", mapView.extSimpleName())
        listeners[mapView] = listener
        mLocation?.let { listener.onMyLocationChange(it) }
    }

    fun removeListener(mapView: IMapView) {
        LogUtil.logABV2(this, "removeListener", mapView.extSimpleName())
        listeners.remove(mapView)
    }
}
