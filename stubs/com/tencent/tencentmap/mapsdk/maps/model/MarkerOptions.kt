// Stand-in for the vendor map SDK's MarkerOptions (com.tencent.tencentmap.mapsdk.maps.model): the values a new
// Marker starts with; each builder call returns the options.
package com.tencent.tencentmap.mapsdk.maps.model

class MarkerOptions() {
    var position: LatLng? = null
    var title: String? = null
    var icon: BitmapDescriptor? = null
    var anchorU = 0.5f
    var anchorV = 1f
    var zIndex = 0
    var level = 0
    var alpha = 1f
    var rotation = 0f
    var visible = true
    var clickable = true

    constructor(position: LatLng) : this() {
        this.position = position
    }

    fun position(position: LatLng) = apply { this.position = position }
    fun title(title: String?) = apply { this.title = title }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
    /**
     * The anchor is kept only on the options, because Marker does not copy it; the SDK uses it to
     * place the icon against the position.
     */
    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }
    fun zIndex(zIndex: Int) = apply { this.zIndex = zIndex }
    fun level(level: Int) = apply { this.level = level }
    fun alpha(alpha: Float) = apply { this.alpha = alpha }
    fun rotation(rotation: Float) = apply { this.rotation = rotation }
    fun visible(visible: Boolean) = apply { this.visible = visible }
    fun clickable(clickable: Boolean) = apply { this.clickable = clickable }
}
