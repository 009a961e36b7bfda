// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the navigation view. Kotlin, because the plug-in overrides naviView as a property.
package com.wlqq.phantom.plugin.amap.service.interfaces.nav

import android.os.Bundle
import android.view.View
import com.wlqq.phantom.plugin.amap.service.bean.MBCameraPosition
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.navi.MBAMapNaviViewOptions
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapMarker
import com.wlqq.phantom.plugin.amap.service.interfaces.ITrafficProgressBar
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.listener.IMBAMapNaviViewListener

interface IMBAMapNaviView {
    val naviView: View
    fun getMBAMapModeCrossOverlay(): IMBAMapModeCrossOverlay?
    fun onCreate(savedInstanceState: Bundle?)
    fun onDestroy()
    /** 1 = lock car, 2 = overview, 3 = default. */
    fun setShowMode(showMode: Int)
    fun setRouteMarkerVisible(startEndViaMarkerVisible: Boolean, ferryMarkerVisible: Boolean, forbidRoadVisible: Boolean)
    fun setAMapNaviViewListener(l: IMBAMapNaviViewListener?)
    fun setCarOverlayVisible(visible: Boolean)
    fun setNaviMode(mode: Int)
    fun setTrafficLightsVisible(visible: Boolean)
    fun setViewOptions(aMapNaviViewOptions: MBAMapNaviViewOptions?)
    fun setAllGesturesEnabled(enabled: Boolean)
    fun setScaleControlsEnabled(enabled: Boolean)
    fun setLazyTrafficProgressBarView(trafficProgressBar: ITrafficProgressBar?)

    interface OnMapLoadedListener {
        fun onMapLoaded()
    }

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: IMapMarker): Boolean
    }

    interface OnMapClickListener {
        fun onMapClick(latLng: MBLatLng)
    }

    interface OnCameraChangeListener {
        fun onCameraChange(position: MBCameraPosition?)
        fun onCameraChangeFinish(position: MBCameraPosition?)
    }
}
