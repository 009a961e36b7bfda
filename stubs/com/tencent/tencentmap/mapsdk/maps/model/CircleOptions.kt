// Stand-in for the vendor map SDK's CircleOptions (com.tencent.tencentmap.mapsdk.maps.model): the centre a new
// Circle starts with; each builder call returns the options (the other settings are not kept).
package com.tencent.tencentmap.mapsdk.maps.model

class CircleOptions {
    var center: LatLng? = null

    fun center(center: LatLng) = apply { this.center = center }
    fun radius(radius: Double) = this
    fun fillColor(color: Int) = this
    fun strokeColor(color: Int) = this
    fun strokeWidth(width: Float) = this
    fun zIndex(zIndex: Int) = this
    fun visible(visible: Boolean) = this
}
