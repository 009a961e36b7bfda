/*
 * Wraps a single nullable string of geohash points, null by default.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.navi

data class BridgeRspGeoHashForMBNaviLatLng(
    var geoHashPoints: String? = null
)
