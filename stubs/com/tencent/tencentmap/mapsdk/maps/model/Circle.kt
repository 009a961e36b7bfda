// Stand-in for the vendor map SDK's Circle (com.tencent.tencentmap.mapsdk.maps.model): keeps the circle's centre on
// its TencentMap; its other settings are not kept (no drawing).
package com.tencent.tencentmap.mapsdk.maps.model

import com.tencent.tencentmap.mapsdk.maps.TencentMap

class Circle(options: CircleOptions, private val map: TencentMap) {
    private var center = options.center

    fun setCenter(center: LatLng) {
        this.center = center
    }

    fun getCenter(): LatLng? = center

    fun setRadius(radius: Double) {
    }

    fun setFillColor(color: Int) {
    }

    fun setStrokeColor(color: Int) {
    }

    fun setStrokeWidth(width: Float) {
    }

    fun setVisible(visible: Boolean) {
    }

    fun setZIndex(zIndex: Int) {
    }

    fun remove() {
        map.removeOverlay(this)
    }
}
