/*
 * Carries a coordinate between the page and the plug-in, with conversions from the map SDK's
 * LatLng and into MBLatLng.
 */
package com.lorvonix.map.tencentsdk.bridge.bean

import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

/**
 * A coordinate as the page sends and receives it; a missing value is 0.0.
 */
data class BridgeLatLng(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)

/**
 * The values are copied unchanged, so a missing 0.0 becomes a real 0.0 coordinate.
 */
fun BridgeLatLng.toMBLatLng(): MBLatLng = MBLatLng(latitude, longitude)

/**
 * Turns a map SDK coordinate into the page's form, e.g. for replies.
 */
fun LatLng.toBridgeLatLng(): BridgeLatLng = BridgeLatLng(latitude, longitude)
