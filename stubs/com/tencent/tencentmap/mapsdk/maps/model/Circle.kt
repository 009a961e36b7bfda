// Stand-in for the vendor map SDK's Circle (com.tencent.tencentmap.mapsdk.maps.model): keeps the circle's state on
// its TencentMap; no drawing.
package com.tencent.tencentmap.mapsdk.maps.model

import com.tencent.tencentmap.mapsdk.maps.TencentMap

class Circle(val id: String, options: CircleOptions, private val map: TencentMap) {
    private var center = options.center
    private var radius = options.radius
    private var fillColor = options.fillColor
    private var strokeColor = options.strokeColor
    private var strokeWidth = options.strokeWidth
    private var zIndex = options.zIndex
    private var visible = options.visible

    fun setCenter(center: LatLng) {
        this.center = center
    }

    fun getCenter(): LatLng? = center

    fun setRadius(radius: Double) {
        this.radius = radius
    }

    fun getRadius(): Double = radius

    fun setFillColor(color: Int) {
        fillColor = color
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun isVisible(): Boolean = visible

    fun setZIndex(zIndex: Int) {
        this.zIndex = zIndex
    }

    fun remove() {
        map.removeOverlay(this)
    }
}
