// Stand-in for the vendor navigation SDK's drive layer root (com.tencent.navix.api.layer): a
// FrameLayout holding the map view (the map SDK stand-in) and the added layers; it keeps mode,
// follow state and configs, and tells its callbacks about mode changes. No drawing of its own.
package com.tencent.navix.api.layer

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.tencent.navix.api.config.LocatorStyleConfig
import com.tencent.navix.api.config.RouteElementConfig
import com.tencent.navix.api.config.RouteMarkerStyleConfig
import com.tencent.navix.api.model.NavMode
import com.tencent.navix.ui.NavigatorLayerViewDrive
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions
import com.tencent.tencentmap.mapsdk.maps.TextureMapView

class NavigatorLayerRootDrive internal constructor(context: Context) : NavigatorLayerRoot {
    private val mapView = TextureMapView(context, TencentMapOptions())
    private val root = FrameLayout(context).apply { addView(mapView) }
    private val modeCallbacks = mutableListOf<NavigatorLayerRoot.NavModeChangeCallback>()
    private var mode: NavMode? = NavMode.MODE_3D_TOWARDS_UP
    private var follow = true
    private var elementConfig: RouteElementConfig? = RouteElementConfig()
    private var locatorConfig: LocatorStyleConfig? = LocatorStyleConfig()
    private var markerConfig: RouteMarkerStyleConfig? = RouteMarkerStyleConfig()

    val view: View?
        get() = root

    val mapApi: TencentMap
        get() = mapView.map

    val navMode: NavMode?
        get() = mode

    val routeElementConfig: RouteElementConfig?
        get() = elementConfig

    val locatorStyleConfig: LocatorStyleConfig?
        get() = locatorConfig

    val routeMarkerStyleConfig: RouteMarkerStyleConfig?
        get() = markerConfig

    fun addViewLayer(layer: NavigatorLayerViewDrive?) {
        if (layer != null && layer.parent == null) root.addView(layer)
    }

    fun addNavModeChangeCallback(callback: NavigatorLayerRoot.NavModeChangeCallback) {
        if (callback !in modeCallbacks) modeCallbacks.add(callback)
    }

    fun setNavMode(navMode: NavMode) {
        mode = navMode
        notifyModeChange()
    }

    fun setFollowed(followed: Boolean) {
        follow = followed
        notifyModeChange()
    }

    fun setRouteElementConfig(config: RouteElementConfig) {
        elementConfig = config
    }

    fun setLocatorStyleConfig(config: LocatorStyleConfig) {
        locatorConfig = config
    }

    fun setRouteMarkerStyleConfig(config: RouteMarkerStyleConfig) {
        markerConfig = config
    }

    fun setTrafficEnabled(enabled: Boolean) {
        mapApi.setTrafficEnabled(enabled)
    }

    fun setMapStyle(style: Int) {
        mapApi.setMapStyle(style)
    }

    fun onStart() = mapView.onStart()

    fun onResume() = mapView.onResume()

    fun onPause() = mapView.onPause()

    fun onRestart() = mapView.onRestart()

    fun onStop() = mapView.onStop()

    fun onDestroy() = mapView.onDestroy()

    private fun notifyModeChange() {
        modeCallbacks.toList().forEach { it.onNavModeChange(mode, follow) }
    }
}
