// Stand-in for the vendor map SDK's Polygon (com.tencent.tencentmap.mapsdk.maps.model): keeps the outline's state
// on its TencentMap and answers point-in-polygon; no drawing.
package com.tencent.tencentmap.mapsdk.maps.model

import com.tencent.tencentmap.mapsdk.maps.TencentMap

class Polygon(val id: String, options: PolygonOptions, private val map: TencentMap) {
    var points: List<LatLng> = ArrayList(options.points)
    var strokeWidth = options.strokeWidth
    var strokeColor = options.strokeColor
    var fillColor = options.fillColor
    var zIndex = options.zIndex
    val level = options.level
    var isVisible = options.visible

    /** Ray casting on latitude/longitude; a null point is outside. */
    fun contains(point: LatLng?): Boolean {
        point ?: return false
        var inside = false
        var j = points.size - 1
        for (i in points.indices) {
            val a = points[i]
            val b = points[j]
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude) &&
                point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude
            ) {
                inside = !inside
            }
            j = i
        }
        return inside
    }

    fun remove() {
        map.removeOverlay(this)
    }
}
