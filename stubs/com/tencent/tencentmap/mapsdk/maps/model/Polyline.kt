// Stand-in for the vendor map SDK's Polyline (com.tencent.tencentmap.mapsdk.maps.model): keeps the line's state on
// its TencentMap; no drawing.
package com.tencent.tencentmap.mapsdk.maps.model

import com.tencent.gaya.foundation.api.interfaces.Collision
import com.tencent.tencentmap.mapsdk.maps.TencentMap

class Polyline(val id: String, options: PolylineOptions, private val map: TencentMap) {
    var points: List<LatLng>? = ArrayList(options.points)
    var width = options.width
    var color = options.color
    var zIndex = options.zIndex
    val level = options.level
    var isVisible = options.visible
    var pattern: List<Int>? = options.pattern
        private set

    fun pattern(pattern: List<Int>) {
        this.pattern = pattern
    }

    fun setCollisions(collision: Collision) {
    }

    fun setCollisions(collisions: Array<Collision>) {
    }

    fun remove() {
        map.removeOverlay(this)
    }
}
