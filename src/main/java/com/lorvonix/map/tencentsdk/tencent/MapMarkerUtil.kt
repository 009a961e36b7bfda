/*
 * Wraps each non-null Tencent marker in a TencentMapMarker sharing one map context; a null or
 * empty input returns null, but a list holding only nulls returns an empty list.
 */
package com.lorvonix.map.tencentsdk.tencent

import com.tencent.tencentmap.mapsdk.maps.TencentMapContext
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapMarker

fun parseTencentMapMarkers(mapContext: TencentMapContext?, markers: List<Marker?>?): List<IMapMarker>? {
    if (markers == null || markers.isEmpty()) {
        return null
    }
    val mapMarkers = ArrayList<IMapMarker>()
    for (marker in markers) {
        marker ?: continue
        mapMarkers.add(TencentMapMarker(mapContext, marker))
    }
    return mapMarkers
}
