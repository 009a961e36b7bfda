// Stand-in for the vendor map SDK's PolygonOptions (com.tencent.tencentmap.mapsdk.maps.model): the values a new
// Polygon starts with; each builder call returns the options.
package com.tencent.tencentmap.mapsdk.maps.model

class PolygonOptions {
    val points = ArrayList<LatLng>()
    var strokeWidth = 1f
    var strokeColor = 0xFF000000.toInt()
    var fillColor = 0
    var zIndex = 0
    var level = 0
    var visible = true

    fun addAll(points: Iterable<LatLng>) = apply { this.points.addAll(points) }
    fun strokeWidth(width: Float) = apply { strokeWidth = width }
    fun strokeColor(color: Int) = apply { strokeColor = color }
    fun fillColor(color: Int) = apply { fillColor = color }
    fun zIndex(zIndex: Int) = apply { this.zIndex = zIndex }
    fun level(level: Int) = apply { this.level = level }
    fun visible(visible: Boolean) = apply { this.visible = visible }
}
