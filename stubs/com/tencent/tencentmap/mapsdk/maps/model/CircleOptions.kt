// Stand-in for the vendor map SDK's CircleOptions (com.tencent.tencentmap.mapsdk.maps.model): the values a new
// Circle starts with; each builder call returns the options.
package com.tencent.tencentmap.mapsdk.maps.model

class CircleOptions {
    var center: LatLng? = null
    /** In metres. */
    var radius = 0.0
    var fillColor = 0
    var strokeColor = 0xFF000000.toInt()
    var strokeWidth = 1f
    var zIndex = 0
    var visible = true

    fun center(center: LatLng) = apply { this.center = center }
    fun radius(radius: Double) = apply { this.radius = radius }
    fun fillColor(color: Int) = apply { fillColor = color }
    fun strokeColor(color: Int) = apply { strokeColor = color }
    fun strokeWidth(width: Float) = apply { strokeWidth = width }
    fun zIndex(zIndex: Int) = apply { this.zIndex = zIndex }
    fun visible(visible: Boolean) = apply { this.visible = visible }
}
